/*
 * Immutable banner record holding more than Banner does: an optional template video, url and
 * product slugs, a required target and optional text content.
 */
package com.velrevo.domain.models.banners

import com.velrevo.domain.models.video.TemplateVideo

data class BannerDetail(
    val id: Long,
    val title: String,
    val imageAppUrl: String,
    val typeBanner: String?,
    val storeId: Long?,
    val departmentId: Long?,
    val shelfId: Long?,
    val storeProductId: Long?,
    val isForFirstOrder: Boolean,
    val category: String,
    val templateVideo: TemplateVideo?,
    val url: String?,
    val target: String,
    val productSlugs: String?,
    val contentTitle: String?,
    val content: String?,
    val contentSubtitle: String?,
    val description: String?
)
