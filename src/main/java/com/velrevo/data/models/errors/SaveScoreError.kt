/*
 * Holds one error's status, title, code and detail, with id defaulting to null.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

data class SaveScoreError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null,
): ErrorResponseJsonApi
