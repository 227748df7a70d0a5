/*
 * Models one included channel resource, reusing ChannelsAttributes from the stories models as its
 * attributes type.
 */
package com.velrevo.data.models.included

import com.velrevo.data.models.common.IncludedResponseJsonApi
import com.velrevo.data.models.stories.ChannelsAttributes

data class ChannelIncluded(
    override val id: String,
    override val type: String,
    override val attributes: ChannelsAttributes,
) : IncludedResponseJsonApi<ChannelsAttributes>
