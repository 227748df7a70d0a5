/*
 * Shows a green banner with 8 dp padding that names the prize type a campaign awarded and the
 * brand it came from. It is hidden when the prize type has no text.
 */
package com.velrevo.presentation.views.components

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.velrevo.R
import com.velrevo.domain.models.jalvoDex.CampaignPrizeData
import com.velrevo.domain.models.jalvoDex.toText
import extensions.dpToPx as dp
import views.hide
import app.ui.util.inflate

class PrizeObtainedComponent(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    init {
        val padding = 8.dp
        inflate(R.layout.component_prize_obtained, true)
        setBackgroundColor(ContextCompat.getColor(context, R.color.green500))
        setPadding(padding, padding, padding, padding)
    }

    fun setData(campaignPrizeData: CampaignPrizeData) {
        // If toText gives null, the whole elvis branch runs hide() instead of setting the
        // description. A non-null text is combined with the brand in the
        // description_prize_obtained string.
        campaignPrizeData.getPrizeType.toText(context)?.let {
            findViewById<TextView>(R.id.txvPrizeInformation)!!.text =
                context.getString(
                    R.string.description_prize_obtained,
                    it,
                    campaignPrizeData.brand
                )
        } ?: hide()
    }
}
