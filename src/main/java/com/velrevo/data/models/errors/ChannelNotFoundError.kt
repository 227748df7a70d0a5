/*
 * Stores one error's fields unchanged, to be read through the ErrorResponseJsonApi interface.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

/**
 * Two instances are equal only when status, title, code, detail and id all match.
 */
internal data class ChannelNotFoundError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null
) : ErrorResponseJsonApi
