/*
 * Parcelable record of a story's position, storyId and priteNoId.
 */
package com.velrevo.presentation.models.stories

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LastEndedStory(val position: Int, val storyId: Int, val priteNoId: Long) : Parcelable
