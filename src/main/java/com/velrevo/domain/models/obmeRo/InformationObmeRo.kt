/*
 * Holds an id, name and owner flag, with phone and comment possibly null.
 */
package com.velrevo.domain.models.obmeRo

data class InformationObmeRo(
    val id: Int,
    val name: String,
    val phone: String?,
    val isOwner: Boolean,
    val comment: String?
)
