/*
 * Models one tag resource from a JSON:API included array, whose only attribute is read from the
 * "tag" key through Moshi's Json annotation.
 */
package com.velrevo.data.models.included

import com.velrevo.data.models.common.IncludedResponseJsonApi
import com.squareup.moshi.Json as a_2

data class StoreProductCatalogTagsIncluded(
    override val id: String,
    override val type: String,
    override val attributes: StoreProductCatalogTagsAttributes
) : IncludedResponseJsonApi<StoreProductCatalogTagsIncluded.StoreProductCatalogTagsAttributes> {
    data class StoreProductCatalogTagsAttributes(
        @a_2(name = "tag")
        val tag : String,
    )
}
