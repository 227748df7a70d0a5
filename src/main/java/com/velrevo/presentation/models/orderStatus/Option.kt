/*
 * Holds the display settings for one row: an image, a title, an optional subtitle and button, a
 * badge, a bottom border or separator, and visibility.
 */
package com.velrevo.presentation.models.orderStatus

/**
 * The var fields can change after creation, and changing them also changes equals and hashCode.
 */
data class Option(
    val id: Int,
    val imageResource: Int,
    val title: String,
    val regularFontTitle: Boolean = false,
    var showSubtitle: Boolean = true,
    var subtitle: String = "",
    var showButton: Boolean = true,
    var buttonText: String = "",
    val buttonIcon: Int = 0,
    val showNew: Boolean = false,
    val newText: String = "",
    val borderBottom: Boolean = true,
    val separatorBottom: Boolean = false,
    var visible: Boolean = true,
    var enabled: Boolean = true
)
