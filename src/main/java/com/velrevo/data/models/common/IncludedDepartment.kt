/*
 * Models one department resource for Moshi: a String id plus attributes, tagged with
 * Type.DEPARTMENT through Included.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as JsonName

data class IncludedDepartment(
    @JsonName(name = "id") val id: String,
    @JsonName(name = "attributes") val attributes: AttributesDepartment
): Included(Type.DEPARTMENT)  {
    /**
     * Every field is non-nullable, so a null or absent key makes Moshi decoding fail instead of
     * yielding a default.
     */
    data class AttributesDepartment(
        @JsonName(name = "name") val name: String,
        @JsonName(name = "store_id") val storeId: Int,
        @JsonName(name = "image_header_app_url") val imageHeaderAppUrl: String,
        @JsonName(name = "image_list_app_url") val imageListAppUrl: String,
        @JsonName(name = "image_list_app_url_temp") val imageListAppUrlTemp: String,
        @JsonName(name = "image_icon_url") val imageIconUrl: String
    )
}
