/*
 * Bundles the four mandatory ErrorResponseJsonApi strings with a nullable id, so copy() can change
 * any one field.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

data class NotQualifiableError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null
) : ErrorResponseJsonApi
