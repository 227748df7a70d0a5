/*
 * Fades in the marketplace sections, passing 100L to each showByFading call. The store list always
 * appears first and the footer always appears last. With showSpecialized, the specialized heading,
 * the delivery text and the specialized list also appear before the footer.
 */
package marketplace

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import animation.showByFading
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity

internal class MarketplaceRevealRunnable constructor(
    private val activity: MarketplaceActivity,
    private val showSpecialized: Boolean
) : Runnable {
    override fun run() {
        activity.findViewById<RecyclerView>(R.id.rcvMarketplaceStoreList).showByFading(
            100L
        )
        if (showSpecialized) {
            // post defers these fades until the specialized list's queued work runs, so they start
            // after the store list fade has begun.
            activity.findViewById<RecyclerView>(R.id.rcvSpecializedStores).post {
                activity.findViewById<MaterialTextView>(R.id.txvSpecializedStoresMarketplace).showByFading(
                    100L
                )
                activity.findViewById<MaterialTextView>(R.id.txvDeliveryInMarketplace).showByFading(
                    100L
                )
                activity.findViewById<RecyclerView>(R.id.rcvSpecializedStores).showByFading(
                    100L
                )
                activity.findViewById<AppCompatImageView>(R.id.imvFooterMarketplace).showByFading(
                    100L
                )
            }
        } else {
            // Without the specialized section the footer is still faded in, directly rather than
            // posted.
            activity.findViewById<AppCompatImageView>(R.id.imvFooterMarketplace).showByFading(
                100L
            )
        }
    }
}
