/*
 * Wraps a list of ResponseJsonApi items with an optional Meta.
 */
package com.velrevo.data.models.common

data class ResponseJsonApiList(
    val data: List<ResponseJsonApi>,
    val meta: Meta?
)
