/*
 * Carries one error record as four required strings and an id that stays null unless given,
 * overriding ErrorResponseJsonApi's properties.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

data class DeleteAccountError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null
) : ErrorResponseJsonApi
