/*
 * Maps an included department resource, an id and type plus typed attributes, each bound to its
 * snake_case JSON key through Moshi's Json annotation, imported as JsonName.
 */
package com.velrevo.data.models.included

import com.velrevo.data.models.common.IncludedResponseJsonApi

import com.squareup.moshi.Json as JsonName

data class DepartmentIncluded(
    override val id: String,
    override val type: String,
    override val attributes: DepartmentAttributes
) : IncludedResponseJsonApi<DepartmentIncluded.DepartmentAttributes> {

    /**
     * Only description is declared nullable, and storeId is read as a Long rather than a string.
     */
    data class DepartmentAttributes(
        @JsonName(name = "name")
        val name: String,
        @JsonName(name = "slug")
        val slug: String,
        @JsonName(name = "store_id")
        val storeId: Long,
        @JsonName(name = "image_header_app_url")
        val imageHeaderAppUrl: String,
        @JsonName(name = "image_list_app_url_temp")
        val imageListAppUrlTemp: String,
        @JsonName(name = "image_icon_url")
        val imageIconUrl: String,
        @JsonName(name = "description")
        val description: String?
    )
}
