/*
 * Wraps a prize row whose top view must be a ConstraintLayout. The private constructor runs the
 * lookups, so inflate is the only way to obtain an instance. Each property is filled in
 * declaration order and ends in !!, so the first missing id aborts construction.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import com.velrevo.presentation.views.components.prizes.PrizeProgressComponent

/** View binding of item_campaign_prize, a campaign's prize row. */
class ItemCampaignPrizeBinding private constructor(val root: ConstraintLayout) {
    val imvCampaignPrizeSponsor: AppCompatImageView = root.findViewById(R.id.imvCampaignPrizeSponsor)!!
    val itemPrizeHeader: View = root.findViewById(R.id.itemPrizeHeader)!!
    /**
     * Property names differ from their ids here and below. This one reads
     * R.id.imvParticipatingHeader, and progressComponent reads R.id.pvcItemCampaignPrizeProgress.
     */
    val participatingHeaderImage: AppCompatImageView = root.findViewById(R.id.imvParticipatingHeader)!!
    val itemCampaignPrizeNotification: View = root.findViewById(R.id.itemCampaignPrizeNotification)!!
    val progressComponent: PrizeProgressComponent = root.findViewById(R.id.pvcItemCampaignPrizeProgress)!!
    val txvCampaignPrizeAction: MaterialTextView = root.findViewById(R.id.txvCampaignPrizeAction)!!
    val txvCampaignPrizeBody: MaterialTextView = root.findViewById(R.id.txvCampaignPrizeBody)!!
    val txvCampaignPrizeDueTime: MaterialTextView = root.findViewById(R.id.txvCampaignPrizeDueTime)!!
    val txvCampaignTitle: MaterialTextView = root.findViewById(R.id.txvCampaignTitle)!!
    val vTappableArea: View = root.findViewById(R.id.vTappableArea)!!
    val vTappableGiftArea: View = root.findViewById(R.id.vTappableGiftArea)!!

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemCampaignPrizeBinding {
            // Inflating detached keeps root as the row's own view, which the ConstraintLayout cast
            // needs. An attaching inflate would return parent.
            val root = inflater.inflate(R.layout.item_campaign_prize, parent, false)
            // parent!! throws NullPointerException when attachToParent is true and parent is null.
            if (attachToParent) parent!!.addView(root)
            return ItemCampaignPrizeBinding(root as ConstraintLayout)
        }
    }
}
