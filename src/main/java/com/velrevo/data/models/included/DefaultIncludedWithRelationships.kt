/*
 * Holds an included resource with untyped attributes and relationships; its defaults, empty
 * strings and Unit, let it be built with no arguments.
 */
package com.velrevo.data.models.included

import com.velrevo.data.models.common.IncludedResponseWithRelationshipJsonApi

class DefaultIncludedWithRelationships(
    override val id: String = "",
    override val type: String = "",
    override val attributes: Any = Unit,
    override val relationships: Any = Unit
) : DefaultIncluded(id, type, attributes), IncludedResponseWithRelationshipJsonApi<Any, Any>
