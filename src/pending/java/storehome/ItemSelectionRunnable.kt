/*
 * When run, forwards a non-null recyclerSecondary.H(position) result with both positions to
 * alwaysProductsAdapter.updateSelection; owner's binding must be non-null.
 */
package storehome

class ItemSelectionRunnable(
    private val owner: FeaturedFragment,
    private val position: Int,
    private val currentScrollPosition: Int,
) : Runnable {
    override fun run() {
        owner.binding!!.recyclerSecondary.H(position)?.let {
            owner.alwaysProductsAdapter.updateSelection(currentScrollPosition, position, it)
        }
    }
}
