/*
 * Exposes ChannelsMapper's mapChannelsToDomain as a two-argument function object, so a mapping
 * from a ResponseJsonApiList and a Placement to channels can be passed around as a value.
 */
package app.di2

import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.domain.models.stories.Channel
import com.velrevo.domain.models.stories.Placement
import stories.ChannelsMapper

@Suppress("FunctionName", "ObjectPropertyName", "LocalVariableName", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_PARAMETER")
internal class ChannelsMapperFunction(private val `$receiver`: ChannelsMapper) : kotlin.jvm.functions.Function2<ResponseJsonApiList, Placement, List<Channel>> {
    /**
     * Both arguments are forwarded in the same order, and nothing is cached between calls.
     */
    override fun invoke(p1: ResponseJsonApiList, p2: Placement): List<Channel> = `$receiver`.mapChannelsToDomain(p1, p2)
}
