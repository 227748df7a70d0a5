/*
 * Carries a single banner's full detail, a wider field set than BannerAttributes, mapped from
 * snake_case JSON by the aliased Moshi Json annotation, with an optional nested
 * TemplateVideoAttributes object read from template_video.
 */
package com.velrevo.data.models.banners

import com.velrevo.data.models.templateVideo.TemplateVideoAttributes
import com.squareup.moshi.Json as a_2

/**
 * Unlike the list form, imageAppUrl is non-nullable here and the product id keeps the
 * storeProductId name; title, imageAppUrl, isForFirstOrder, category and target are the only
 * non-nullable properties.
 */
data class BannerDetailAttributes(
    @a_2(name = "title")
    val title: String,
    @a_2(name = "image_app_url")
    val imageAppUrl: String,
    @a_2(name = "type_banner")
    val typeBanner: String?,
    @a_2(name = "store_id")
    val storeId: Long?,
    @a_2(name = "department_id")
    val departmentId: Long?,
    @a_2(name = "shelf_id")
    val shelfId: Long?,
    @a_2(name = "store_product_id")
    val storeProductId: Long?,
    @a_2(name = "is_for_first_order")
    val isForFirstOrder: Boolean,
    @a_2(name = "category")
    val category: String,
    @a_2(name = "template_video")
    val templateVideo: TemplateVideoAttributes?,
    @a_2(name = "url")
    val url: String?,
    @a_2(name = "target")
    val target: String,
    @a_2(name = "product_slugs")
    val productSlugs: String?,
    @a_2(name = "content_title")
    val contentTitle: String?,
    @a_2(name = "content")
    val content: String?,
    @a_2(name = "content_subtitle")
    val contentSubtitle: String?,
    @a_2(name = "description")
    val description: String?,
)
