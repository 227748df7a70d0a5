package app.banner

/**
 * Applies the transition from androidx.transition.AutoTransition to the banner detail container.
 */
class ResetListRunnable(
    private val owner: BannerDetailFragment
) : Runnable {
    override fun run() {
        val binding = owner.binding!!
        androidx.transition.TransitionManager.beginDelayedTransition(binding.bannerDetailContainer, androidx.transition.AutoTransition())
    }
}
