/*
 * Ignores both arguments, then zeroes the viewed time and increments the reproduction count on the
 * loading view model.
 */
package app.banner

class PlaybackCounterReset(
    private val owner: BannerDetailFragment
) : Function2<Int, Int, Unit> {

    override fun invoke(newRate: Int, newVolumen: Int) {
        owner.loadingViewModel.timeViewed = 0L
        owner.loadingViewModel.reproductionsNumber++
    }

}
