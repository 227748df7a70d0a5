/*
 * Moshi model binding snake_case JSON keys to backing fields; imageMenuAppUrl alone is nullable,
 * and the other five fields are required.
 */
package com.velrevo.data.models.department

import com.squareup.moshi.Json

data class Shelve(
    @field:Json(name = "department_id") val departmentId: Int,
    @field:Json(name = "id") val id: Int,
    @field:Json(name = "image_menu_app_url") val imageMenuAppUrl: String?,
    @field:Json(name = "name") val name: String,
    @field:Json(name = "products_qty") val productsQty: Int,
    @field:Json(name = "store_id") val storeId: Int
)
