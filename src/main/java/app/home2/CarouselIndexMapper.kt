/*
 * Maps an auto-scroll tick count to a page from 1 to period, so with period 3 the ticks 0, 1, 2, 3
 * give 1, 2, 3, 1.
 */
package app.home2

class CarouselIndexMapper(private val period: Int) :
    io.reactivex.functions.Function<Long, Long> {
    override fun apply(position: Long): Long = (position % period + 1)
}
