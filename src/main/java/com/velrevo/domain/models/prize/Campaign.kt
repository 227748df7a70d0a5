/*
 * Pairs a campaign's id, confirmation title and name with its nested Prize records; data-class
 * equality compares the prizes list element by element.
 */
package com.velrevo.domain.models.prize

data class Campaign(val campaignId: Long, val confirmationTitle: String,
                    val name: String, val prizes: List<Prize>) {
    /**
     * Only type, description and the large, medium and small image URLs may be null, while
     * imageAppUrl may not; quantity is kept as a String.
     */
    data class Prize(
            val prizeId: Long,
            val available: Boolean,
            val brand: String,
            val status: Boolean,
            val type: String?,
            val storeProductId: Long,
            val href: String,
            val name: String,
            val slug: String,
            val description: String?,
            val storeId: Long,
            val imageLargeUrl: String?,
            val imageMediumUrl: String?,
            val imageSmallUrl: String?,
            val imageAppUrl: String,
            val quantity: String,
            val unit: String)
}
