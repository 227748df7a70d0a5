/*
 * Immutable record of a department holding ids, naming, nullable image URLs and an optional list
 * of ShelveDepartment entries.
 */
package com.velrevo.domain.models.home

/**
 * Omitting shelves leaves it null, not an empty list.
 */
data class Department(val id: Long,
                      val name: String,
                      val slug: String,
                      val storeId: Int,
                      val imageHeaderAppUrl: String?,
                      val imageListAppUrl: String?,
                      val imageListAppUrlTemp: String?,
                      val imageIconUrl: String?,
                      val shelves: List<ShelveDepartment>? = null)
