/*
 * Hands each DataTag among a banner's products to viewClicks with the task's tag repository, then
 * passes the whole list on unchanged.
 */
package app.banners.data

import io.reactivex.functions.Function as e_2
import com.velrevo.domain.models.campaign.DataTag
import tagging.viewClicks

class ProductListMapper(private val task: BannerDetailsTask) : e_2<List<Any?>, List<Any?>> {
    override fun apply(products: List<Any?>): List<Any?> {
        viewClicks(products.filterIsInstance<DataTag>(), task.repositories.tagRepository)
        return products
    }
}
