/*
 * Models one included city resource whose attributes are a nested class mapped from JSON keys.
 */
package com.velrevo.data.models.included

import com.velrevo.data.models.common.IncludedResponseJsonApi
import com.squareup.moshi.Json as a_2

data class CityIncluded(
    override val id: String,
    override val type: String,
    override val attributes: CityAttributes,
) : IncludedResponseJsonApi<CityIncluded.CityAttributes> {
    /**
     * Unlike the campaign prize attributes, all three fields are declared non-nullable, so callers
     * read them without null checks.
     */
    data class CityAttributes(
        @a_2(name = "city") val city: String,
        @a_2(name = "slug") val slug: String,
        @a_2(name = "address_type") val addressType: String,
    )
}
