/*
 * Gson-mapped shelf within a department, linked to its parent through department_id and store_id;
 * its menu image URL may be null.
 */
package com.velrevo.department.model

import com.google.gson.annotations.SerializedName

data class Shelve(
    @SerializedName("department_id")
    val departmentId: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("image_menu_app_url")
    val imageMenuAppUrl: String?,
    @SerializedName("name")
    val name: String,
    @SerializedName("products_qty")
    val productsQty: Int,
    @SerializedName("store_id")
    val storeId: Int
)
