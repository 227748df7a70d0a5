/*
 * Models one error with mandatory status, title, code and detail strings, while id is nullable and
 * null when the constructor omits it.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

data class DeliveryTimeTodayError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null
) : ErrorResponseJsonApi
