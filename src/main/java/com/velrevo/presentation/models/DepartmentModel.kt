/*
 * Holds a department's id, name and image string.
 */
package com.velrevo.presentation.models

data class DepartmentModel(val id: Long, val name: String, val image: String)
