/*
 * Groups a department's details with its shelves and keeps one selection flag per shelf.
 */
package com.velrevo.department.model

class DepartmentsGroup(val name: String, val id: Int, val storeId: Int, val productsQty: Int, val imageListAppUrl: String, val items: List<com.velrevo.data.models.department.Shelve>) {
    /**
     * Sized to items when built, so indices line up with items; every flag starts false.
     */
    var selectedDepartment: BooleanArray = BooleanArray(items.size).apply {
        for (i in indices) {
            set(i, false)
        }
    }

    val itemCount: Int
        get() = items.size
}
