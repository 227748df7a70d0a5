/*
 * Wraps the JSON data array of Result items, with an empty mutable list as its Kotlin default.
 */
package com.velrevo.data.models.products

import com.squareup.moshi.Json

data class PromotionProducts(@Json(name = "data") var data: MutableList<Result> = ArrayList())
