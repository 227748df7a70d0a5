/*
 * Models one JSON:API included tag entry, with an id, a type and attributes that Moshi reads from
 * their JSON keys.
 */
package com.velrevo.data.models.included

import com.velrevo.data.models.common.IncludedResponseJsonApi

import com.squareup.moshi.Json

data class TagIncluded(
    override val id: String,
    override val type: String,
    override val attributes: TagAttributes
) : IncludedResponseJsonApi<TagIncluded.TagAttributes> {

    /**
     * Title, description and button text may be null; tag text and URL styles are declared
     * non-null.
     */
    data class TagAttributes(
        @Json(name = "title")
        val title: String?,
        @Json(name = "description")
        val description: String?,
        @Json(name = "button_text")
        val buttonText: String?,
        @Json(name = "tag_text")
        val tagText: String,
        @Json(name = "url_styles")
        val urlStyles: String
    )
}
