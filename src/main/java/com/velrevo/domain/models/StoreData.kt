package com.velrevo.domain.models

/**
 * Unlike Store, id here is an Int.
 */
data class StoreData(
        val id: Int,
        val name: String,
        val icon: String,
        val color: String,
        val secondaryColor: String,
        val type: String
)
