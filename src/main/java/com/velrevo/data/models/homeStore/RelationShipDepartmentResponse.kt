/*
 * Holds a department's relationships as read by Moshi; the only link kept is the shelves array.
 */
package com.velrevo.data.models.homeStore

import com.velrevo.data.models.common.DataResponseRelationshipArray

import com.squareup.moshi.Json as JsonName

data class RelationShipDepartmentResponse(

    @JsonName(name = "shelves")
    val shelves: DataResponseRelationshipArray,
)
