/*
 * Mutable answer holder without JSON names; only type lacks a default, so every caller must pass
 * it.
 */
package com.velrevo.data.models.orderrate

data class SurveyAnswer(
  var stars: Int = -1,
  var type: Long,
  var text: String = ""
)
