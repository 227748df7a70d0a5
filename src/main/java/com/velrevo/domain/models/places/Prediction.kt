/*
 * Immutable value with an id and three text fields: full, primary and secondary.
 */
package com.velrevo.domain.models.places

data class Prediction(
        val id: String,
        val fullText: String,
        val textPrimary: String,
        val textSecondary: String
)
