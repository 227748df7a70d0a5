/*
 * Starts a delayed slide transition on the banner detail container so the next layout change
 * animates; owner.binding must be set when it runs.
 */
package app.banner

class RefreshListRunnable(
    private val owner: BannerDetailFragment
) : Runnable {
    override fun run() {
        val binding = owner.binding!!
        // 48 is Gravity.TOP
        androidx.transition.TransitionManager.beginDelayedTransition(binding.bannerDetailContainer, androidx.transition.Slide(48))
    }
}
