/*
 * Maps a JSON:API suggested-product resource into a domain SuggestedProductsInCart, taking
 * department, shelf and catalog-tag data from the resource's relationships list. The attributes
 * are cast to SuggestedProductsResponseAttributes. The first relationship with department
 * attributes and the first with shelf attributes supply their ids, and every relationship with tag
 * attributes adds its tag. If no department or no shelf is found, NoSuchElementException is
 * thrown.
 */
package app.di2

import com.velrevo.data.models.cart.SuggestedProductsInCartResponse
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.included.DepartmentIncluded
import com.velrevo.data.models.included.ShelfIncluded
import com.velrevo.data.models.included.StoreProductCatalogTagsIncluded
import com.velrevo.domain.models.cart.SuggestedProductsInCart
import cart.ProductSearchRepository
import java.util.NoSuchElementException

/*
** Located on package 'app.di2'
*/
class SuggestedProductsInCartMapperRef(private val receiver: ProductSearchRepository) :
  Function1<ResponseJsonApi, SuggestedProductsInCart> {
    override operator fun invoke(input: ResponseJsonApi): SuggestedProductsInCart {
        // Collects tag strings in relationship order; duplicate tags are kept.
        val arrayList = ArrayList<String>()
        val attributes = input.attributes as SuggestedProductsInCartResponse.SuggestedProductsResponseAttributes
        // Department and shelf ids come from the first matching relationships
        for (department in input.relationships) {
            if (department.attributes is DepartmentIncluded.DepartmentAttributes) {
                // The shelf search starts again from the head of the list, whatever position the
                // department was found at.
                for (shelf in input.relationships) {
                    if (shelf.attributes is ShelfIncluded.ShelfAttributes) {
                        for (relationship in input.relationships) {
                            if (relationship.attributes is StoreProductCatalogTagsIncluded.StoreProductCatalogTagsAttributes) {
                                arrayList.add(
                                        (relationship.attributes as StoreProductCatalogTagsIncluded.StoreProductCatalogTagsAttributes).tag
                                )
                            }
                        }
                        // Returning from inside the loops means only the first department and
                        // first shelf are used. A null quantitySpecialPrice,
                        // marketplaceDeliveryDays, volume or weight becomes zero, and pum entries
                        // are joined with " - ", so ["1 kg", "$2"] gives "1 kg - $2". Ids that are
                        // not numeric make toLong throw.
                        return SuggestedProductsInCart(
                                input.id.toLong(), attributes.name, attributes.description,
                                attributes.firstOrderSpecialPrice, attributes.price, attributes.specialPrice,
                                attributes.discountPercentage, attributes.quantitySpecialPrice ?: 0, attributes.imageMediumUrl,
                                attributes.imageSmallUrl, attributes.imageLargeUrl, attributes.imageAppUrl,
                                attributes.isBestPrice, attributes.quantity, attributes.unit,
                                attributes.storeId, department.id.toLong(), shelf.id.toLong(),
                                attributes.hasWarning, attributes.deliveryDiscountAmount,
                                attributes.marketplaceDeliveryDays ?: 0,
                                attributes.pum.joinToString(separator = " - "),
                                attributes.sponsored, attributes.volume ?: 0.0, attributes.weight ?: 0.0,
                                attributes.publicPrice, attributes.status, arrayList
                        )
                    }
                }
                // Reached when a department exists but no relationship has shelf attributes.
                throw NoSuchElementException("Collection contains no element matching the predicate.")
            }
        }
        // Reached when no relationship has department attributes, including when the list is
        // empty.
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }
}
