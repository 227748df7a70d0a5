/*
 * Open fallback included resource that can be built with no arguments.
 */
package com.velrevo.data.models.included

import com.velrevo.data.models.common.IncludedResponseJsonApi

open class DefaultIncluded(
    override val id: String = "",
    override val type: String = "",
    override val attributes: Any = Unit,
) : IncludedResponseJsonApi<Any>
