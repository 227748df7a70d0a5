/*
 * Holds an ErrorResponseJsonApi error in five read-only properties; only id is nullable, and it is
 * null unless the caller supplies a value.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

data class DeliveryTimeZoneError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null,
) : ErrorResponseJsonApi
