/*
 * Rx consumer that ignores the emitted value and calls ProductViewHolder.openProductDetail with
 * the stored holder.
 */
package app.adapters

import io.reactivex.functions.Consumer

class ActionConsumer<T>(private val listener: ProductViewHolder) : Consumer<T> {
    override fun accept(t: T) = ProductViewHolder.openProductDetail(listener)
}
