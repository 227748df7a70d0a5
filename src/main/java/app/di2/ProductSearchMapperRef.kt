/*
 * Turns a domain SearchModel.ProductSearch into the presentation ProductSearch model by copying
 * its fields one to one.
 */
package app.di2

import com.velrevo.domain.models.search.SearchModel
import com.velrevo.presentation.models.ProductSearch
import presentation.ProductListService

/*
** Located on package 'app.di2'
*/
class ProductSearchMapperRef(private val receiver: ProductListService) :
  Function1<SearchModel.ProductSearch, ProductSearch> {
    override operator fun invoke(input: SearchModel.ProductSearch): ProductSearch {
        // The first twenty-two arguments are positional, so their order must match the
        // ProductSearch constructor; the rest are named. Among the named arguments, only
        // campaignTags reads from a source field with a different name, storeProductCatalogTags.
        return ProductSearch(
                input.id, input.name, input.price, input.specialPrice, input.description, input.storeId,
                input.discountPercentage, input.quantitySpecialPrice, input.imageLargeUrl, input.imageMediumUrl,
                input.imageSmallUrl, input.imageAppUrl, input.isBestPrice, input.quantity, input.unit,
                input.hasWarning, input.deliveryDiscountAmount, input.pum, input.volume, input.weight,
                input.departmentId, input.shelfId,
                firstOrderSpecialPrice = input.firstOrderSpecialPrice, tag = input.tag, tagText = input.tagText,
                textColor = input.textColor, backgroundColorTag = input.backgroundColorTag, status = input.status,
                publicPrice = input.publicPrice, campaignTags = input.storeProductCatalogTags,
                templateVideo = input.templateVideo
        )
    }
}
