/*
 * Bundles a rating and a user id. The comment, order products and other reasons are optional and
 * default to null.
 */
package com.velrevo.domain.models.orderScore

data class SaveOrderScoreRequest(val rating: String,
                            val userId: Long,
                            val comment: String? = null,
                            val orderProducts: List<OrderProducts>? = null,
                            val otherReason: List<String>? = null
                            )
