/*
 * Pairs an id with attributes typed Any, so callers must cast them.
 */
package com.velrevo.data.models.common

data class ResponseIncludeJsonApi(
    val id: String,
    val attributes: Any
)
