/*
 * Builds one Department, with its shelves and products, from a JSON:API product list of the shape
 * that RelationshipMapper.arrayResponseMapper produces, where each item carries its resolved
 * includes as a flat relationships list. The department's identity is read from the first item's
 * department relation. Each item then becomes a Product and is grouped under the shelf its shelf
 * relation names. A Shelf is created the first time its id is seen, and later products are
 * appended to it. Shelves and products are grown in place through casts to MutableList.
 */
package app.credits

import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.department.ProductResponseAttributes
import com.velrevo.data.models.included.DepartmentIncluded.DepartmentAttributes
import com.velrevo.data.models.included.ShelfIncluded.ShelfAttributes
import com.velrevo.data.models.included.StoreProductCatalogTagsIncluded.StoreProductCatalogTagsAttributes
import com.velrevo.data.models.included.TagIncluded.TagAttributes
import com.velrevo.domain.models.campaign.DataTag
import com.velrevo.domain.models.department.Department
import com.velrevo.domain.models.department.Product
import com.velrevo.domain.models.department.Shelf
import mappers.toTemplateVideo

class DepartmentMapper {

    fun mapToDomainDepartmentResponse(
        input: ResponseJsonApiList,
    ): Department? {
        // An empty data list gives null, because without a first item there is no department to
        // read.
        if (input.data.isNotEmpty()) {
            // Only the first item decides the department, and every product is stamped with that
            // id. first throws NoSuchElementException if that item has no department relation.
            val parentDepartment = input.data.first().relationships.first {
                it.attributes is DepartmentAttributes
            }
            val parentAttributes = parentDepartment.attributes as DepartmentAttributes

            // shelves starts as a mutableListOf so that the MutableList cast further down can add
            // to it.
            val department = Department(
                id = parentDepartment.id.toLong(),
                storeId = parentAttributes.storeId,
                name = parentAttributes.name,
                shelves = mutableListOf()
            )

            for (product in input.data) {
                // Holds nullable tags as they are read. filterNotNull drops the nulls when the
                // Product is built.
                val productStoreProductTags = mutableListOf<String?>()
                // Every item must carry a shelf relation, otherwise first throws. Only the first
                // shelf relation is used.
                val shelve = product.relationships.first { it.attributes is ShelfAttributes }
                // Only the first tag relation becomes the Product's tag. A product without one
                // gets a null tag.
                val tagData = product.relationships.firstOrNull {
                    it.attributes is TagAttributes
                }?.run {
                    val tagAttributes = attributes as TagAttributes
                    DataTag.Tag(
                        title = tagAttributes.title,
                        description = tagAttributes.description,
                        buttonText = tagAttributes.buttonText,
                        tagText = tagAttributes.tagText,
                        urlStyles = tagAttributes.urlStyles
                    )
                }

                // Adds the tag of each catalog-tag relation, in relation order. The list that map
                // returns is not used; only the adds matter.
                product.relationships.map {
                    if (it.attributes is StoreProductCatalogTagsAttributes) {
                        productStoreProductTags.add((it.attributes as StoreProductCatalogTagsAttributes).tag)
                    }
                }

                // Missing values fall back: quantitySpecialPrice and marketplaceDeliveryDays to 0,
                // volume and weight to 0.0. pum is joined with " - ", so ["1 kg", "2 kg"] becomes
                // "1 kg - 2 kg". status is mapped onto isAvailable.
                val productDepartment = Product(
                    id = product.id.toLong(),
                    name = (product.attributes as ProductResponseAttributes).name,
                    price = (product.attributes as ProductResponseAttributes).price,
                    specialPrice = (product.attributes as ProductResponseAttributes).specialPrice,
                    discountPercentage = (product.attributes as ProductResponseAttributes).discountPercentage,
                    quantitySpecialPrice = (product.attributes as ProductResponseAttributes).quantitySpecialPrice
                        ?: 0,
                    imageMediumUrl = (product.attributes as ProductResponseAttributes).imageMediumUrl,
                    imageAppUrl = (product.attributes as ProductResponseAttributes).imageAppUrl,
                    isBestPrice = (product.attributes as ProductResponseAttributes).isBestPrice,
                    quantity = (product.attributes as ProductResponseAttributes).quantity,
                    unit = (product.attributes as ProductResponseAttributes).unit,
                    storeId = (product.attributes as ProductResponseAttributes).storeId,
                    departmentId = department.id,
                    shelfId = shelve.id.toLong(),
                    hasWarning = (product.attributes as ProductResponseAttributes).hasWarning,
                    deliveryDiscountAmount = (product.attributes as ProductResponseAttributes).deliveryDiscountAmount,
                    marketplaceDeliveryDays = (product.attributes as ProductResponseAttributes).marketplaceDeliveryDays
                        ?: 0,
                    pum = (product.attributes as ProductResponseAttributes).pum.joinToString(" - "),
                    isAvailable = (product.attributes as ProductResponseAttributes).status,
                    sponsored = (product.attributes as ProductResponseAttributes).sponsored,
                    0,
                    volume = (product.attributes as ProductResponseAttributes).volume ?: 0.0,
                    weight = (product.attributes as ProductResponseAttributes).weight ?: 0.0,
                    publicPrice = (product.attributes as ProductResponseAttributes).publicPrice,
                    firstOrderSpecialPrice = (product.attributes as ProductResponseAttributes).firstOrderSpecialPrice,
                    storeProductCatalogTags = productStoreProductTags.filterNotNull(),
                    templateVideo = (product.attributes as ProductResponseAttributes).templateVideo?.toTemplateVideo(),
                    tag = tagData
                )

                // Shelves are matched by numeric id, which groups products from any position in
                // the list under one Shelf.
                val shelf = department.shelves.firstOrNull { it.id == shelve.id.toLong() }

                if (shelf != null) {
                    (shelf.products as MutableList).add(productDepartment)
                    // productsQty counts the products added here. Three items that point at shelf
                    // 7 yield one Shelf with productsQty 3.
                    shelf.productsQty += 1
                } else {
                    (department.shelves as MutableList).add(
                        Shelf(
                            id = shelve.id.toLong(),
                            storeId = (shelve.attributes as ShelfAttributes).storeId,
                            departmentId = department.id,
                            name = (shelve.attributes as ShelfAttributes).name,
                            productsQty = 1,
                            description = (shelve.attributes as ShelfAttributes).description,
                            hasWarning = (shelve.attributes as ShelfAttributes).hasWarning,
                            products = mutableListOf(productDepartment)
                        )
                    )
                }
            }
            // Shelves keep the order in which their ids first appear, and products keep input
            // order within each shelf.
            return department
        }
        return null
    }
}
