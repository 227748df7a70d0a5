package app.banner

/**
 * Applies the transition from q1.a_2 to the banner detail container.
 */
class ResetListRunnable(
    private val owner: BannerDetailFragment
) : Runnable {
    override fun run() {
        val binding = owner.binding!!
        q1.n_2.a(binding.bannerDetailContainer, q1.a_2())
    }
}
