/*
 * Describes which stories channel to open and how it was reached, as a Parcelable sealed
 * hierarchy. Each subclass fixes its own Placement and passes its overridden fields up to the base
 * constructor, so code holding a ChannelArguments can read the shared fields without knowing the
 * subclass.
 */
package com.velrevo.presentation.models.stories

import android.os.Parcelable
import com.velrevo.domain.models.stories.Placement
import kotlinx.android.parcel.Parcelize

const val DEEP_LINK_TYPE_STORE_HOME = "store"
const val DEEP_LINK_TYPE_PRITENO_MAIN_CHANNEL = "priteno-main"

/**
 * placement is not open, so a subclass can only set it through this constructor. The defaults are
 * a null storyId, a false isFromDeepLink and an empty sourceScreen.
 */
sealed class ChannelArguments(
    val placement: Placement,
    open val channelId: Long,
    open val storyId: Long? = null,
    open val isFromDeepLink: Boolean = false,
    open val sourceScreen: String = "",
) : Parcelable {

    @Parcelize
    data class StoreHome (
        override val channelId: Long,
        override val storyId: Long? = null,
        override val isFromDeepLink: Boolean = false,
        override val sourceScreen: String = "",
    ) : ChannelArguments(
        placement = Placement.STORE_HOME,
        channelId = channelId,
        storyId = storyId,
        isFromDeepLink = isFromDeepLink,
        sourceScreen = sourceScreen,
    )

    /**
     * Adds priteNoId on top of the shared fields. The constructor order differs from StoreHome,
     * so positional calls are not interchangeable.
     */
    @Parcelize
    data class PriteNoMainChannel (
        override val channelId: Long,
        val priteNoId: Long,
        override val storyId: Long? = null,
        override val isFromDeepLink: Boolean = false,
        override val sourceScreen: String = "",
    ) : ChannelArguments(
        placement = Placement.BRAND_ROOM_MAIN_CHANNEL,
        channelId = channelId,
        storyId = storyId,
        isFromDeepLink = isFromDeepLink,
        sourceScreen = sourceScreen,
    )
}
