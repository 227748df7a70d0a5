package app.home2

class CarouselIndexMapper(private val period: Int) :
    os.e_2<Long, Long> {
    override fun apply(position: Long): Long = (position % period + 1)
}
