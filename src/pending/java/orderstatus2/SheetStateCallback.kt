/*
 * Reacts to the order-details bottom sheet. On expand it shows the products and ObmeRo tooltips,
 * clears the details fragment's firstRun flag, sets the detail layout's progress to 1 and
 * refreshes the order status component. On collapse it sets progress back to 0. Sliding and other
 * states are ignored.
 */
package orderstatus2

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetStateCallback(
    private val fragment: OrderStatusMapFragment
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {

        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            // The tooltip step is skipped when no order details fragment is attached.
            fragment.orderDetailsFragment?.apply {
                showProductsTooltip(true)
                showObmeRoTooltip(true)
                firstRun = false
            }
        }

        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                fragment.binding.splOrderDetail.root.progress = 1f

                fragment.updateOrderStatusComponent()
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                fragment.binding.splOrderDetail.root.progress = 0f
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
