/*
 * Works like the offset variant: a deferred lookup of the row's view holder that always sends an
 * offset of zero to the presenter's cart-quantity update.
 */
package app.banner

class AdapterScrollRunnable(
    private val owner: BannerDetailFragment,
    private val position: Int
) : Runnable {

    override fun run() {
        val target = owner.binding.rcvBannerDetail.findViewHolderForAdapterPosition(position)
        target?.let {
            owner.presenter.updateCartQuantity(0, position, it)
        }
    }

}
