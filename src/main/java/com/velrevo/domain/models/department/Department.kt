/*
 * Groups a department's id, storeId and name with its shelves; as a data class, equality and
 * hashing compare all four fields.
 */
package com.velrevo.domain.models.department

data class Department(
    val id: Long,
    val storeId: Long,
    val name: String,
    val shelves: List<Shelf>
)
