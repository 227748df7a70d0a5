/*
 * Rx consumer that copies each received Boolean into the adapter's bannerAllowed flag.
 */
package app.department

class LoadingStateConsumer(
    private val adapter: ProductListAdapter
) : io.reactivex.functions.Consumer<Boolean> {

    override fun accept(t: Boolean) {
        adapter.bannerAllowed = t
    }
}
