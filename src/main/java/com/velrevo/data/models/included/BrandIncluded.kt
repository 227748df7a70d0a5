/*
 * Models a brand entry from a JSON:API included array, typed through IncludedResponseJsonApi to
 * BrandAttributes.
 */
package com.velrevo.data.models.included

import com.velrevo.data.models.common.IncludedResponseJsonApi

import com.squareup.moshi.Json as JsonName

data class BrandIncluded(
    override val id: String,
    override val type: String,
    override val attributes: BrandAttributes
) : IncludedResponseJsonApi<BrandIncluded.BrandAttributes> {

    /**
     * Only the brand's name is read; other attribute keys are ignored.
     */
    data class BrandAttributes(
        @JsonName(name = "name")
        val name: String
    )
}
