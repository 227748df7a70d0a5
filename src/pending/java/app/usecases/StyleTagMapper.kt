/*
 * Applies campaign styling to a product detail in a map step. When the detail has a tag and
 * TextViewUtils finds a campaign tag for it in the campaign style repository, ViewClicks styles
 * the detail. The same instance is returned either way.
 */
package app.usecases

import com.velrevo.domain.models.ProductDetail
import extensions.TextViewUtils
import extensions.ViewClicks
import io.reactivex.functions.Function as e_2

internal class StyleTagMapper(private val owner: ProductDetailUseCase) : e_2<ProductDetail, ProductDetail> {

    override fun apply(productDetail: ProductDetail): ProductDetail {
        val detail = productDetail
        val tagRepository = owner.campaignStyleRepository
        val tag = detail.tag
        if (tag != null) {
            val campaignTag = TextViewUtils.getCampaignTag(tag, tagRepository)
            if (campaignTag != null) {
                ViewClicks.applyCampaignStyle(detail, campaignTag)
            }
        }
        return detail
    }
}
