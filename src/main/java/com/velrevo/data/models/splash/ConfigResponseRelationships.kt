/*
 * Moshi reads the JSON key dniTypes into this non-null relationship array.
 */
package com.velrevo.data.models.splash

import com.velrevo.data.models.common.DataResponseRelationshipArray
import com.squareup.moshi.Json as a_2

data class ConfigResponseRelationships (
    @a_2(name = "dniTypes")
    val dniTypes: DataResponseRelationshipArray
)
