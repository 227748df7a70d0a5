/*
 * Holds one error's status, title, code and detail as required strings, with id optional and null
 * by default.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

data class MaxRescheduleDeliveryTimeError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null
) : ErrorResponseJsonApi
