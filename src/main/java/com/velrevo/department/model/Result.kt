/*
 * Gson-mapped department entry with its id, name, store id, product count and list image URL, and
 * the shelves nested inside it.
 */
package com.velrevo.department.model

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("id")
    val id: Int,
    @SerializedName("image_list_app_url")
    val imageListAppUrl: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("products_qty")
    val productsQty: Int,
    @SerializedName("shelves")
    val shelves: List<Shelve>,
    @SerializedName("store_id")
    val storeId: Int
)
