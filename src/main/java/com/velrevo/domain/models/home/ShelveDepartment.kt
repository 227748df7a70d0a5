/*
 * Minimal immutable id and name pair, used as the element type of Department.shelves.
 */
package com.velrevo.domain.models.home

data class ShelveDepartment(val id: Long, val name: String)
