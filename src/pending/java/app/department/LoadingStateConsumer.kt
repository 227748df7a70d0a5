package app.department

class LoadingStateConsumer(
    private val adapter: ProductListAdapter
) : os.d_2<Boolean> {

    override fun accept(t: Boolean) {
        // Each emitted loading state directly toggles banner permission.
        adapter.isBannerAllowed = t
    }
}
