/*
 * Stores an error's status, title, code and detail as non-null strings; a caller may leave id out,
 * so it defaults to null.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

data class DeliveryTimeChangedError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null,
) : ErrorResponseJsonApi
