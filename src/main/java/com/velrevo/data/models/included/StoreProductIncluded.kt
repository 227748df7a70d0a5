/*
 * Holds one store product from the included array of a JSON:API response, with Moshi's Json
 * annotation renamed JsonName to map snake_case keys onto camelCase properties.
 * StoreProductIncluded carries the generic id, type, attributes and relationships envelope, and
 * its nested Attributes and Slug classes hold the product payload.
 */
package com.velrevo.data.models.included

import com.velrevo.data.models.common.IncludedResponseWithRelationshipJsonApi
import com.squareup.moshi.Json as JsonName

/**
 * The relationships field is typed Any?, matching the interface's second type argument, so no
 * relationship shape is fixed and it may be null.
 */
data class StoreProductIncluded(
  override val id: String,
  override val type: String,
  override val attributes: Attributes,
  override val relationships: Any?
) : IncludedResponseWithRelationshipJsonApi<StoreProductIncluded.Attributes, Any?> {

  /**
   * Only some fields are nullable: volume and weight also default to null, while the rest have no
   * defaults; quantity and specialPrice are strings even though the other price figures are
   * doubles.
   */
  data class Attributes(
    @JsonName(name = "delivery_discount_amount") val deliveryDiscountAmount: Double,
    @JsonName(name = "description") val description: String,
    @JsonName(name = "discount_percentage") val discountPercentage: Int?,
    @JsonName(name = "first_order_special_price") val firstOrderSpecialPrice: Boolean,
    @JsonName(name = "has_warning") val hasWarning: Boolean,
    @JsonName(name = "href") val href: String,
    @JsonName(name = "image_app_url") val imageAppUrl: String,
    @JsonName(name = "image_large_url") val imageLargeUrl: String,
    @JsonName(name = "image_medium_url") val imageMediumUrl: String,
    @JsonName(name = "image_small_url") val imageSmallUrl: String,
    @JsonName(name = "is_best_price") val isBestPrice: Boolean,
    @JsonName(name = "is_marketplace") val isMarketplace: Boolean,
    @JsonName(name = "name") val name: String,
    @JsonName(name = "price") val price: Double,
    @JsonName(name = "public_price") val publicPrice: Double,
    @JsonName(name = "pum") val pum: List<String>,
    @JsonName(name = "quantity") val quantity: String,
    @JsonName(name = "quantity_special_price") val quantitySpecialPrice: Double?,
    @JsonName(name = "slug") val slug: String,
    @JsonName(name = "slugs") val slugs: Slug?,
    @JsonName(name = "special_price") val specialPrice: String?,
    @JsonName(name = "sponsored") val sponsored: Boolean,
    @JsonName(name = "status") val status: Boolean,
    @JsonName(name = "store_id") val storeId: Long,
    @JsonName(name = "unit") val unit: String,
    @JsonName(name = "volume") val volume: Double? = null,
    @JsonName(name = "weight") val weight: Double? = null
  ) {
    // Every field is nullable but defaults to an empty string, so an absent key yields "" while an
    // explicit JSON null yields null.
    data class Slug(
      @JsonName(name = "city") val city: String? = "",
      @JsonName(name = "department") val department: String? = "",
      @JsonName(name = "product") val product: String? = "",
      @JsonName(name = "shelf") val shelf: String? = ""
    )
  }
}
