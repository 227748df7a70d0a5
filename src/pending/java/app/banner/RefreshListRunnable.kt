package app.banner

/**
 * Applies a top-gravity transition to the banner detail container.
 */
class RefreshListRunnable(
    private val owner: BannerDetailFragment
) : Runnable {
    override fun run() {
        val binding = owner.binding!!
        // 48 is Gravity.TOP
        q1.n_2.a(binding.bannerDetailContainer, q1.i_2(48))
    }
}
