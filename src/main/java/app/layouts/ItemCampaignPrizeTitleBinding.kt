/*
 * Hand-written view binding: inflate builds the view and the private constructor finds its single
 * text view, with !! throwing if the layout lacks that id.
 */
package app.layouts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R

/** View binding of item_campaign_prize_title, a section title of the campaign screen. */
class ItemCampaignPrizeTitleBinding private constructor(val root: View) {
    val txvCampaignPrizeTitle: MaterialTextView = root.findViewById(R.id.txvCampaignPrizeTitle)!!

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemCampaignPrizeTitleBinding {
            // Inflating without attaching and then adding by hand keeps root as the item view
            // itself. attachToParent with a null parent throws at the !!.
            val root = inflater.inflate(R.layout.item_campaign_prize_title, parent, false)
            if (attachToParent) parent!!.addView(root)
            return ItemCampaignPrizeTitleBinding(root)
        }
    }
}
