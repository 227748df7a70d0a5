/*
 * Carries one answer's type, a starts count, optional text and its chosen options.
 */
package com.velrevo.domain.models.orderScore

data class ResponseAnswers(val type: Int,
                      val starts: Int,
                      val text: String? = "",
                      val options: List<ResponseOptions>? = emptyList())
