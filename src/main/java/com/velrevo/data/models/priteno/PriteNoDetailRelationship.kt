/*
 * Maps a detail record's main_channel JSON relationship onto a shared relationship model.
 */
package com.velrevo.data.models.priteno

import com.velrevo.data.models.common.DataResponseRelationship
import com.squareup.moshi.Json as a_2

data class PriteNoDetailRelationship(
    @a_2(name = "main_channel") val mainChannel: DataResponseRelationship
)
