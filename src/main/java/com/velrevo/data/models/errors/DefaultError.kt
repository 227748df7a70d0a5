/*
 * A generic error in which every field has a default, so DefaultError() needs no arguments, and id
 * is non-null here.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

data class DefaultError(
    override val status: String = "",
    override val title: String = "",
    override val code: String = "",
    override val detail: String = "",
    override val id: String = ""
): ErrorResponseJsonApi
