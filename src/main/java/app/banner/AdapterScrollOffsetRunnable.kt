/*
 * Deferred task that passes the list row at a position, with an offset, to the presenter's
 * cart-quantity update, and skips rows that have no view holder.
 */
package app.banner

class AdapterScrollOffsetRunnable(
    private val owner: BannerDetailFragment,
    private val position: Int,
    private val offset: Int
) : Runnable {

    override fun run() {
        val target = owner.binding.rcvBannerDetail.findViewHolderForAdapterPosition(position)
        target?.let {
            owner.presenter.updateCartQuantity(offset, position, it)
        }
    }

}
