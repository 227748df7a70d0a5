/*
 * Turns a JSON:API product response into a ProductDetail in two passes. The first pass walks the
 * related entries and sorts them by attribute type into department, shelf, gallery images, a
 * single promotional tag and catalogue tag strings. The second pass reads the product's own
 * attributes, parses the special and public prices from text to doubles, and maps the optional
 * video template. The results of both passes meet in one ProductDetail constructor call.
 */
package app.di2

import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.included.DepartmentIncluded
import com.velrevo.data.models.included.ImagesIncluded
import com.velrevo.data.models.included.ShelfIncluded
import com.velrevo.data.models.included.StoreProductCatalogTagsIncluded
import com.velrevo.data.models.included.TagIncluded
import com.velrevo.data.models.storyWithProducts.ProductDetailResponseAttributes
import com.velrevo.domain.models.ProductDetail
import com.velrevo.domain.models.campaign.DataTag
import credits.StoryWithProductsMapper
import app.video.TemplateVideoMapper

// Referencia enlazada a mapToDomainStoryWithProducts de StoryWithProductsMapper:
// convierte la respuesta JSON:API de un producto en ProductDetail.
class ProductDetailMapper(
    private val storyWithProductsMapper: StoryWithProductsMapper
) : Function1<ResponseJsonApi, ProductDetail> {
    
    /**
     * The response's attributes must be ProductDetailResponseAttributes and its id must be
     * numeric, or the cast or toLong below throws and no ProductDetail is returned.
     */
    override fun invoke(responseJsonApi: ResponseJsonApi): ProductDetail {
        // These four stay empty strings when no department or shelf entry is related to the
        // product.
        var departmentId = ""
        var departmentName = ""
        var shelfId = ""
        var shelfName = ""
        val images = ArrayList<String>()
        val tags = ArrayList<String>()
        // Stays null unless a tag entry is present; with several tag entries, the last one read
        // wins.
        var tag: DataTag.Tag? = null
        // Later department or shelf entries overwrite earlier ones, images and catalogue tags keep
        // response order with duplicates, and entries of any other attribute type are skipped.
        for (responseIncludeJsonApi in responseJsonApi.relationships) {
            val attributes = responseIncludeJsonApi.attributes
            if (attributes is DepartmentIncluded.DepartmentAttributes) {
                departmentId = responseIncludeJsonApi.id
                departmentName = (responseIncludeJsonApi.attributes as DepartmentIncluded.DepartmentAttributes).name
            } else if (attributes is ShelfIncluded.ShelfAttributes) {
                shelfId = responseIncludeJsonApi.id
                shelfName = (responseIncludeJsonApi.attributes as ShelfIncluded.ShelfAttributes).name
            } else if (attributes is ImagesIncluded.ImagesAttributes) {
                // Only the large URL of each image entry is collected, so an entry with just
                // smaller sizes still adds its large field.
                images.add((responseIncludeJsonApi.attributes as ImagesIncluded.ImagesAttributes).imageLargeUrl)
            } else if (attributes is TagIncluded.TagAttributes) {
                val title = (responseIncludeJsonApi.attributes as TagIncluded.TagAttributes).title
                val description = (responseIncludeJsonApi.attributes as TagIncluded.TagAttributes).description
                val buttonText = (responseIncludeJsonApi.attributes as TagIncluded.TagAttributes).buttonText
                val tagText = (responseIncludeJsonApi.attributes as TagIncluded.TagAttributes).tagText
                val urlStyles = (responseIncludeJsonApi.attributes as TagIncluded.TagAttributes).urlStyles
                // The five tag fields are copied in the order DataTag.Tag's constructor takes
                // them.
                tag = DataTag.Tag(title, description, buttonText, tagText, urlStyles)
            } else if (attributes is StoreProductCatalogTagsIncluded.StoreProductCatalogTagsAttributes) {
                tags.add((responseIncludeJsonApi.attributes as StoreProductCatalogTagsIncluded.StoreProductCatalogTagsAttributes).tag)
            }
        }
        // Throws ClassCastException if the main attributes are of another type, before any field
        // is read.
        val attributes = responseJsonApi.attributes as ProductDetailResponseAttributes
        // For example "1024" becomes 1024L, while a non-numeric id throws NumberFormatException.
        val id = responseJsonApi.id.toLong()
        val href = (responseJsonApi.attributes as ProductDetailResponseAttributes).href
        val name = (responseJsonApi.attributes as ProductDetailResponseAttributes).name
        val slug = (responseJsonApi.attributes as ProductDetailResponseAttributes).slug
        val price = (responseJsonApi.attributes as ProductDetailResponseAttributes).price
        val specialPrice = (responseJsonApi.attributes as ProductDetailResponseAttributes).specialPrice
        // Null when the field is missing or not a plain decimal, so "12.50" gives 12.5 but "12,50"
        // gives null.
        val specialPriceValue = specialPrice?.toDoubleOrNull()
        val publicPrice = (responseJsonApi.attributes as ProductDetailResponseAttributes).publicPrice
        // Parsed the same way as the special price, so a malformed public price becomes null
        // rather than failing the mapping.
        val publicPriceValue = publicPrice?.toDoubleOrNull()
        val productDescription = (responseJsonApi.attributes as ProductDetailResponseAttributes).description
        val warehouseId = (responseJsonApi.attributes as ProductDetailResponseAttributes).warehouseId
        val firstOrderSpecialPrice = (responseJsonApi.attributes as ProductDetailResponseAttributes).firstOrderSpecialPrice
        val storeId = (responseJsonApi.attributes as ProductDetailResponseAttributes).storeId
        val discountPercentage = (responseJsonApi.attributes as ProductDetailResponseAttributes).discountPercentage
        val quantitySpecialPrice = (responseJsonApi.attributes as ProductDetailResponseAttributes).quantitySpecialPrice
        val imageLargeUrl = (responseJsonApi.attributes as ProductDetailResponseAttributes).imageLargeUrl
        val imageMediumUrl = (responseJsonApi.attributes as ProductDetailResponseAttributes).imageMediumUrl
        val imageSmallUrl = (responseJsonApi.attributes as ProductDetailResponseAttributes).imageSmallUrl
        val imageAppUrl = (responseJsonApi.attributes as ProductDetailResponseAttributes).imageAppUrl
        val bestPrice = (responseJsonApi.attributes as ProductDetailResponseAttributes).isBestPrice
        val quantity = (responseJsonApi.attributes as ProductDetailResponseAttributes).quantity
        val unit = (responseJsonApi.attributes as ProductDetailResponseAttributes).unit
        val hasWarning = (responseJsonApi.attributes as ProductDetailResponseAttributes).hasWarning
        val deliveryDiscountAmount = (responseJsonApi.attributes as ProductDetailResponseAttributes).deliveryDiscountAmount
        val marketplace = (responseJsonApi.attributes as ProductDetailResponseAttributes).isMarketplace
        val marketplaceDeliveryDays = (responseJsonApi.attributes as ProductDetailResponseAttributes).marketplaceDeliveryDays
        val pum = (responseJsonApi.attributes as ProductDetailResponseAttributes).pum
        val volume = (responseJsonApi.attributes as ProductDetailResponseAttributes).volume
        val weight = (responseJsonApi.attributes as ProductDetailResponseAttributes).weight
        val templateVideo = (responseJsonApi.attributes as ProductDetailResponseAttributes).templateVideo
        // The mapper is only called when a template is present; otherwise the detail carries no
        // video.
        val video = if (templateVideo != null) TemplateVideoMapper.toTemplateVideo(templateVideo) else null
        // Most arguments are positional and must follow ProductDetail's parameter order; swapping
        // two of the same type would compile but fill the wrong fields.
        return ProductDetail(
            id, name, slug, storeId, bestPrice, marketplace, hasWarning, href, price, specialPriceValue,
            publicPriceValue, productDescription, departmentId, departmentName, shelfId, shelfName, warehouseId,
            firstOrderSpecialPrice, discountPercentage, quantitySpecialPrice, imageLargeUrl, imageMediumUrl,
            imageSmallUrl, imageAppUrl, images, quantity, unit, deliveryDiscountAmount, marketplaceDeliveryDays,
            pum, volume, weight,
            templateVideo = video, campaignTags = tags, tag = tag
        )
    }
}
