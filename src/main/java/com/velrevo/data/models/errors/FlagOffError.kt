/*
 * Error response whose id may be null yet has no default, so every constructor call passes it.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

data class FlagOffError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String?
) : ErrorResponseJsonApi
