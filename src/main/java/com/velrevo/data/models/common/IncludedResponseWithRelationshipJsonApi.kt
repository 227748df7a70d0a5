/*
 * Adds relationships of generic type R to the included-resource shape, and re-declares the
 * inherited properties with the same JSON key annotations.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as a_2

interface IncludedResponseWithRelationshipJsonApi<I, R> : IncludedResponseJsonApi<I> {
    @a_2(name = "id")
    override val id: String

    @a_2(name = "type")
    override val type: String

    @a_2(name = "attributes")
    override val attributes: I

    @a_2(name = "relationship")
    val relationships: R
}
