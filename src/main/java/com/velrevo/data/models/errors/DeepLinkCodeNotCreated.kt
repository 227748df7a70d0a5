/*
 * Describes a deep-link-code-not-created error; id is nullable but has no default, so callers must
 * pass it.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

data class DeepLinkCodeNotCreated(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String?
): ErrorResponseJsonApi
