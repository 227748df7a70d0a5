/*
 * Models a tag entry with a numeric id and its attributes, passing Type.TAG to the Included
 * parent; JSON keys come from the JsonName annotations.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as JsonName

data class IncludedTag(
    @JsonName(name = "id") val id: Long,
    @JsonName(name = "attributes") val attributes: AttributesTag
) : Included(
    Type.TAG
) {

    /**
     * tagText and urlStyles cannot be null; the other three accept null but have no defaults.
     */
    data class AttributesTag(
        @JsonName(name = "title") val title: String?,
        @JsonName(name = "description") val description: String?,
        @JsonName(name = "button_text") val buttonText: String?,
        @JsonName(name = "tag_text") val tagText: String,
        @JsonName(name = "url_styles") val urlStyles: String
    )
}
