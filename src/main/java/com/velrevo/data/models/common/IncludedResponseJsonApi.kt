/*
 * Shape of an included JSON:API resource: a string id and type, with attributes of generic type I.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as a_2

interface IncludedResponseJsonApi<I> {
    @a_2(name = "id")
    val id: String

    @a_2(name = "type")
    val type: String

    @a_2(name = "attributes")
    val attributes: I
}
