/*
 * Gives each Placement a selector from Channel to a nullable Boolean key.
 */
package com.velrevo.presentation.models.stories

import com.velrevo.domain.models.stories.Channel
import com.velrevo.domain.models.stories.Placement

val Placement.sortingMethod : ((Channel) -> Boolean?)
    get() = when(this) {
        // Only STORE_HOME reads a real flag. Every other placement returns null.
        Placement.STORE_HOME -> { { it.isEachStoryViewed } }
        else -> { { null } }
    }
