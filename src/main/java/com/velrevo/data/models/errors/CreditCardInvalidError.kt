/*
 * Describes an invalid-credit-card error through the ErrorResponseJsonApi fields, where only id
 * may be omitted and then defaults to null.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

data class CreditCardInvalidError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null
): ErrorResponseJsonApi
