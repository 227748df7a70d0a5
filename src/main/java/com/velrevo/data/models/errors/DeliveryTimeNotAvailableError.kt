/*
 * Implements ErrorResponseJsonApi as an immutable data class, so two instances with equal fields
 * compare equal and copy() can change single fields.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

data class DeliveryTimeNotAvailableError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null
) : ErrorResponseJsonApi
