/*
 * One address part of a geocoding result: long name, short name and type strings, all non-null.
 */
package com.velrevo.data.models.geocoding

import com.squareup.moshi.Json as a_2

data class GeoCodingResponseAddressComponents(
    @a_2(name = "long_name")
    val longName: String,
    @a_2(name = "short_name")
    val shortName: String,
    @a_2(name = "types")
    val types: List<String>
)
