package com.velrevo.presentation.models

import java.io.Serializable

/**
 * The store an edited order belongs to, handed to search as an intent extra so it shows that
 * store's name, logo and colours.
 */
data class StoreData(
    val id: Int,
    val name: String,
    val icon: String,
    val color: String,
    val secondaryColor: String
) : Serializable
