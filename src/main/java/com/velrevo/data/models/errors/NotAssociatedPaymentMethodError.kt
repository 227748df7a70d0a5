/*
 * Value type implementing ErrorResponseJsonApi: two instances are equal whenever all five fields
 * match, and id defaults to null.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

data class NotAssociatedPaymentMethodError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null
) : ErrorResponseJsonApi
