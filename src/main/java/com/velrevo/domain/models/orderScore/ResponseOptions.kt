/*
 * Pairs a question id with the id of the option chosen for it.
 */
package com.velrevo.domain.models.orderScore

data class ResponseOptions(val questionId: Long, val optionId: Long)
