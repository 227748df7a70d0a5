/*
 * Rx consumer that ignores the emitted value and calls owner.selectTime with the position fixed at
 * construction.
 */
package app.adapters

import io.reactivex.functions.Consumer

class PositionConsumer<T>(private val owner: HourAdapter, private val position: Int) :
    Consumer<T> {
    override fun accept(t: T) = owner.selectTime(position)
}
