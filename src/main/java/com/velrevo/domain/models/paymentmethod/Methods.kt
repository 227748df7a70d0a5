/*
 * Describes one payment option by id and display text, with an optional image that may be null.
 */
package com.velrevo.domain.models.paymentmethod

data class Methods(
    val id: String,
    val text: String,
    val image: String?
)
