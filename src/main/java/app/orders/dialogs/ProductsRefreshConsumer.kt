/*
 * Rx consumer that ignores the item, runs the owner's negativeAction if set, then dismisses the
 * owner.
 */
package app.orders.dialogs

import io.reactivex.functions.Consumer as Consumer2

class ProductsRefreshConsumer<T>(
    private val owner: AlreadyBoughtDialog
) : Consumer2<T> {

    override fun accept(item: T) {
        owner.negativeAction?.invoke()
        owner.dismiss()
    }
}
