/*
 * Progress callback that sends one video-banner analytics event once the position reaches 1000 on
 * the first launch. On every call made while the player is playing, it adds the interval to the
 * viewed time.
 */
package app.banner

class VideoProgressUpdater(
    private val owner: BannerDetailFragment
) : Function2<Long, Long, Unit> {

    override fun invoke(currentPosition: Long, interval: Long) {
        if (owner.firstLaunch && currentPosition >= 1000) {

            // Analytics
            owner.cartViewModel.trackVideoBannerViewed(
                owner.bannerId.toInt(),
                videoTemplateType = "landscape"
            )

            // Clearing the flag limits the analytics event to a single send.
            owner.firstLaunch = false
        }

        val actualBinding = owner.binding
        if (actualBinding.cvEmbeddableMediaPlayerBanner.isPlaying()) {
            owner.loadingViewModel.timeViewed += interval
        }
    }

}
