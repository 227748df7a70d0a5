/*
 * Inflates the banner layout once, at construction. setData fills the logo and title from a
 * CampaignPrizeData and can be called again to rebind the same views.
 */
package com.velrevo.presentation.views.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.velrevo.R
import com.velrevo.domain.models.jalvoDex.CampaignPrizeData
import images.loadImage

/**
 * Banner of the payment-method campaign prize: the brand's logo and its discount; the more-info
 * text (txvBannerMoreInfo) opens the prize detail.
 */
class BrandPrizeBannerComponent(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.component_brand_prize_banner, this)
    }

    fun setData(data: CampaignPrizeData) {
        // The !! makes a layout that lacks these ids fail immediately instead of skipping the
        // binding.
        findViewById<ImageView>(R.id.imvBrandPrizeBannerLogo)!!.loadImage(url = data.logo)
        // A null discount text becomes an empty format argument, so the title still renders with
        // only the brand filled in.
        findViewById<TextView>(R.id.txvBrandPrizeBannerTitle)!!.text =
            context.getString(R.string.brand_prize_banner_title, data.getDiscountText.orEmpty(), data.brand)
    }
}
