/*
 * Immutable brand record, tied by numeric id to a department and store.
 */
package com.velrevo.domain.models.priteno

data class Brand(
    val id: Long,
    val name: String,
    val logoPath: String,
    val color: String,
    val departmentId: Long,
    val slug: String,
    val storeId: Long,
    val title: String,
)
