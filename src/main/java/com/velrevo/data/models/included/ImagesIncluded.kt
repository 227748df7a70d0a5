/*
 * Models an included resource that carries four image URL variants. Moshi binds each one to its
 * snake_case JSON key, and the resource is exposed through IncludedResponseJsonApi.
 */
package com.velrevo.data.models.included

import com.velrevo.data.models.common.IncludedResponseJsonApi

import com.squareup.moshi.Json as JsonName

data class ImagesIncluded(
    override val id: String,
    override val type: String,
    override val attributes: ImagesAttributes
) : IncludedResponseJsonApi<ImagesIncluded.ImagesAttributes> {
    /**
     * Moshi matches these parameters by JSON key rather than by position, and all four are
     * required non-null strings.
     */
    data class ImagesAttributes(
        @param:JsonName(name = "image_small_url") val imageSmallUrl: String,
        @param:JsonName(name = "image_app_url") val imageAppUrl: String,
        @param:JsonName(name = "image_large_url") val imageLargeUrl: String,
        @param:JsonName(name = "image_medium_url") val imageMediumUrl: String
    )
}
