/*
 * Carries the full-screen player's settings as an immutable data class that can travel in an
 * Android Parcel. writeToParcel writes the fields in declaration order, with each boolean as the
 * int 1 or 0. CREATOR.createFromParcel reads them back in that same order and turns any nonzero
 * int into true. The two methods must stay in step, because adding, removing or reordering a field
 * in only one of them shifts every later read onto the wrong value.
 */
package app.fullscreenplayer

import android.os.Parcel
import android.os.Parcelable

data class MediaPlayerConfiguration(
    val fallbackMediaUrl: String?,
    val autoPlay: Boolean,
    val loop: Boolean,
    val showJumpControls: Boolean,
    val showPlayControls: Boolean,
    val showProgressBar: Boolean,
    val showPlaybackTime: Boolean,
    val showSoundToggleButton: Boolean,
    val enableNavigationGestures: Boolean,
    val showSeeMore: Boolean,
    val turnOnAudio: Boolean,
    val staticMediaPlaybackLengthMs: Long,
    val autoHideTimeoutMs: Int,
    val jumpToPositionByMs: Int
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }
    /**
     * The long and the two ints come after the ten booleans, so the reader must consume them with
     * one readLong and then two readInt calls.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fallbackMediaUrl)
        dest.writeInt(if (autoPlay) 1 else 0)
        dest.writeInt(if (loop) 1 else 0)
        dest.writeInt(if (showJumpControls) 1 else 0)
        dest.writeInt(if (showPlayControls) 1 else 0)
        dest.writeInt(if (showProgressBar) 1 else 0)
        dest.writeInt(if (showPlaybackTime) 1 else 0)
        dest.writeInt(if (showSoundToggleButton) 1 else 0)
        dest.writeInt(if (enableNavigationGestures) 1 else 0)
        dest.writeInt(if (showSeeMore) 1 else 0)
        dest.writeInt(if (turnOnAudio) 1 else 0)
        dest.writeLong(staticMediaPlaybackLengthMs)
        dest.writeInt(autoHideTimeoutMs)
        dest.writeInt(jumpToPositionByMs)
    }

    companion object CREATOR : Parcelable.Creator<MediaPlayerConfiguration> {
        /**
         * Inside with(source) each readX call takes the next value in turn. Kotlin evaluates named
         * arguments in the order they are written, so this list, not the constructor's parameter
         * order, must match the write order.
         */
        override fun createFromParcel(source: Parcel): MediaPlayerConfiguration {
            return with(source) {
                MediaPlayerConfiguration(
                    fallbackMediaUrl = readString(),
                    autoPlay = readInt() != 0,
                    loop = readInt() != 0,
                    showJumpControls = readInt() != 0,
                    showPlayControls = readInt() != 0,
                    showProgressBar = readInt() != 0,
                    showPlaybackTime = readInt() != 0,
                    showSoundToggleButton = readInt() != 0,
                    enableNavigationGestures = readInt() != 0,
                    showSeeMore = readInt() != 0,
                    turnOnAudio = readInt() != 0,
                    staticMediaPlaybackLengthMs = readLong(),
                    autoHideTimeoutMs = readInt(),
                    jumpToPositionByMs = readInt()
                )
            }
        }

        /**
         * Returns a null-filled array of the requested size, as Parcelable.Creator expects for
         * arrays.
         */
        override fun newArray(size: Int): Array<MediaPlayerConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
