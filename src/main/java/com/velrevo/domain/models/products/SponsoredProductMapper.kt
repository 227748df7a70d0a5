/*
 * Turns a JSON:API-style response into a SponsoredProduct. The related entries are scanned first
 * to gather the shelf and department ids, one display tag and the catalog tag ids. The main
 * attributes are then cast and copied field by field, with pum and template video passed through
 * helper conversions.
 */
package com.velrevo.domain.models.products

import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.included.DepartmentIncluded
import com.velrevo.data.models.included.ShelfIncluded
import com.velrevo.data.models.included.StoreProductCatalogTagsIncluded
import com.velrevo.data.models.included.TagIncluded
import com.velrevo.data.models.products.SponsoredProductResponseAttributes
import com.velrevo.domain.models.campaign.DataTag
import app.json.concatenatePum as toPumFormatter
import mappers.toTemplateVideo as mapToDomainTemplateVideo

class SponsoredProductMapper {

    fun mapToDomainSponsoredProductResponse(
        input: ResponseJsonApi
    ): SponsoredProduct {
        // Both ids stay 0 when no matching relationship appears, so 0 means no shelf or department
        // was found.
        var departmentId = 0L
        var shelfId = 0L
        val catalogTagsIds = mutableListOf<String>()
        var tag: DataTag.Tag? = null

        // A later shelf, department or tag entry overwrites an earlier one, so the last match
        // wins. Catalog tags are appended in order and keep duplicates.
        input.relationships.forEach {
            when (val attributes = it.attributes) {
                is ShelfIncluded.ShelfAttributes -> shelfId = it.id.toLong()
                is DepartmentIncluded.DepartmentAttributes -> departmentId = it.id.toLong()
                is TagIncluded.TagAttributes ->
                    tag = DataTag.Tag(
                        title = attributes.title,
                        description = attributes.description,
                        buttonText = attributes.buttonText,
                        tagText = attributes.tagText,
                        urlStyles = attributes.urlStyles
                    )
                is StoreProductCatalogTagsIncluded.StoreProductCatalogTagsAttributes ->
                    catalogTagsIds.add(attributes.tag)
                else -> Unit
            }
        }

        // The cast throws ClassCastException for any other attribute type, so only
        // sponsored-product responses can pass through this mapper.
        val responseAttributes = input.attributes as SponsoredProductResponseAttributes

        // A null templateVideo stays null and is not converted.
        val templateVideos = responseAttributes.templateVideo?.mapToDomainTemplateVideo()

        return SponsoredProduct(
            id = input.id.toInt(),
            name = responseAttributes.name,
            slug = responseAttributes.slug,
            price = responseAttributes.price,
            specialPrice = responseAttributes.specialPrice,
            storeId = responseAttributes.storeId,
            discountPercentage = responseAttributes.discountPercentage,
            quantitySpecialPrice = responseAttributes.quantitySpecialPrice,
            imageLargeUrl = responseAttributes.imageLargeUrl,
            imageMediumUrl = responseAttributes.imageMediumUrl,
            imageSmallUrl = responseAttributes.imageSmallUrl,
            imageAppUrl = responseAttributes.imageAppUrl,
            isBestPrice = responseAttributes.isBestPrice,
            quantity = responseAttributes.quantity,
            unit = responseAttributes.unit,
            hasWarning = responseAttributes.hasWarning,
            deliveryDiscountAmount = responseAttributes.deliveryDiscountAmount,
            volume = responseAttributes.volume,
            weight = responseAttributes.weight,
            pum = responseAttributes.pum.toPumFormatter(),
            shelfId = shelfId.toInt(),
            departmentId = departmentId.toInt(),
            publicPrice = responseAttributes.publicPrice,
            firstOrderSpecialPrice = responseAttributes.firstOrderSpecialPrice,
            templateVideo = templateVideos,
            storeProductCatalogTags = catalogTagsIds,
            tag = tag
        )
    }
}
