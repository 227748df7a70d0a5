/*
 * Records each delivered tick in currentTick and then passes it to onTick, so a later pause or
 * resume works from that value.
 */
package app.imageload

import io.reactivex.rxjava3.functions.Consumer

class CountDownTickHandler(private val timer: CountDownTimer) : Consumer<Long> {
    override fun accept(tick: Long) {
        timer.currentTick = tick
        timer.onTick.invoke(timer.currentTick)
    }
}
