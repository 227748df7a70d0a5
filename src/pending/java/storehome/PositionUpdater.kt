/*
 * Runnable that refreshes the always-products adapter item at its stored position, using a holder
 * from recyclerSecondary.
 */
package storehome

class PositionUpdater(
    private val host: FeaturedFragment,
    private val position: Int
) : Runnable {

    override fun run() {
        // binding must be non-null when this runs, or it throws.
        host.binding!!.run {
            val holder = recyclerSecondary.H(position)
            if (holder != null) {
                host.alwaysProductsAdapter.updateItem(0, position, holder)
            }
        }
    }
}
