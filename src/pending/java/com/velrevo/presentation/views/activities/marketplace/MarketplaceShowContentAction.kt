package com.velrevo.presentation.views.activities.marketplace

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import animations.runDelayed
import views.setVisible

/**
 * Reveals the marketplace content views. It keeps the activity reference, so the caller decides
 * how long this action lives.
 */
class MarketplaceShowContentAction(private var activity: MarketplaceActivity) : () -> Unit {

    override fun invoke() {
        activity.findViewById<ConstraintLayout>(R.id.cnlBanners).setVisible()
        activity.findViewById<AppCompatTextView>(R.id.txvMarketplaceGreeting).setVisible()
        activity.findViewById<AppCompatTextView>(R.id.txvMarketplaceWhatDoYouNeedToday).setVisible()
        activity.findViewById<MaterialTextView>(R.id.txvMarketplaceDeliveryLocation).setVisible()
        activity.findViewById<RecyclerView>(R.id.rcvMarketplaceStoreList).setVisible()
        activity.findViewById<MaterialTextView>(R.id.txvSpecializedStoresMarketplace).setVisible()
        activity.findViewById<MaterialTextView>(R.id.txvDeliveryInMarketplace).setVisible()
        activity.findViewById<RecyclerView>(R.id.rcvSpecializedStores).setVisible()
        activity.findViewById<AppCompatImageView>(R.id.imvFooterMarketplace).setVisible()
        // The loading shimmers are hidden only after a 100 ms delay posted on the error layout. The
        // content views above are already visible by then, and the delay needs that view to be
        // present in the layout.
        activity.findViewById<View>(R.id.layoutErrorResponse).runDelayed(100) {
            activity.findViewById<View>(R.id.shmMarketplaceLoadingShimmer).visibility = View.GONE
            activity.findViewById<View>(R.id.shmBannersLoadingShimmer).visibility = View.GONE
        }
    }
}
