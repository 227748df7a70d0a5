/*
 * Holds one banner record mapped by Moshi. Every field is nullable and starts as null, so keys
 * missing from the JSON stay null. Snake_case keys map to these fields through @Json names.
 */
package com.velrevo.data.dtos

import com.squareup.moshi.Json

class BannerDTO {

	var title: String? = null
	var description: String? = null
	var type: String? = null
	var shelf: String? = null
	var id: Long? = null
	var product: ProductDTO? = null

	@Json(name = "content_title")
	var contentTitle: String? = null

	@Json(name = "associated_store_product_id")
	var associatedStoreProductId: Long? = null

	@Json(name = "product_id")
	var productId: Long? = null

	@Json(name = "shelf_id")
	var shelfId: Long? = null

	@Json(name = "store_id")
	var storeId: Long? = null

	@Json(name = "image_app_url")
	var imageAppUrl: String? = null

	/**
	 * Typed Int, unlike the other ids here, which are Long.
	 */
	@Json(name = "department_id")
	var departmentId: Int? = null

	@Json(name = "product_type")
	var productType: String? = null

}
