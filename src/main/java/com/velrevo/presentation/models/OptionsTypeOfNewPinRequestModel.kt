/*
 * Holds an id, title, subtitle and Int image, all of which can be reassigned after construction.
 */
package com.velrevo.presentation.models

data class OptionsTypeOfNewPinRequestModel(
    var id: Int,
    var title: String,
    var subtitle: String,
    var image: Int,
)
