/*
 * Mirrors the domain video model as Parcelable classes so that a video can travel in intents: its
 * four resolution URLs, its player configuration and an optional call-to-action. toParcelable
 * copies the domain object into these types field by field. A field added to the domain model is
 * dropped on the way to the screen unless it is also added here and to the copy.
 */
package com.velrevo.presentation.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The video of a product or banner as the screens carry it (a Parcelable, passed in intents as
 * "templateVideo"). Same members as domain.models.video.TemplateVideo.
 */
@Parcelize
data class TemplateVideo(
    val layout: String,
    val url: Url,
    val config: Configuration,
    val cloudinaryVideoId: String? = null
) : Parcelable {

    /**
     * Four fixed resolutions plus an optional fallback. Nothing here checks that any of these
     * strings is non-empty.
     */
    @Parcelize
    data class Url(
        val resolution1920x1080: String,
        val resolution1280x720: String,
        val resolution960x540: String,
        val resolution640x360: String,
        val fallbackUrl: String? = null
    ) : Parcelable

    /**
     * The eleven flags are all Boolean and toParcelable passes them by position, so reordering two
     * of them here still compiles and silently swaps their values.
     */
    @Parcelize
    data class Configuration(
        val playControls: Boolean,
        val jumpControls: Boolean,
        val progressBar: Boolean,
        val soundControls: Boolean,
        val playTime: Boolean,
        val muted: Boolean,
        val loop: Boolean,
        val autoPlay: Boolean,
        val showTitle: Boolean,
        val showSubtitle: Boolean,
        val slideUpLayer: Boolean,
        val callToActionButton: CallToActionButton?,
    ) : Parcelable

    /**
     * The button shown with the video, with its label and the deeplink it carries.
     */
    @Parcelize
    data class CallToActionButton(
        val deeplink: String,
        val label: String
    ) : Parcelable
}

/** The screens' parcelable copy of a product's or banner's video. */
fun com.velrevo.domain.models.video.TemplateVideo.toParcelable(): TemplateVideo = TemplateVideo(
    layout = layout,
    url = TemplateVideo.Url(url.resolution1920x1080, url.resolution1280x720, url.resolution960x540, url.resolution640x360, url.fallbackUrl),
    config = with(config) {
        // The positional order here must match the Configuration constructor. A null domain button
        // stays null; otherwise its deeplink and label are copied into a new parcelable button.
        TemplateVideo.Configuration(
            playControls, jumpControls, progressBar, soundControls, playTime, muted, loop, autoPlay,
            showTitle, showSubtitle, slideUpLayer,
            callToActionButton?.let { TemplateVideo.CallToActionButton(it.deeplink, it.label) }
        )
    },
    cloudinaryVideoId = cloudinaryVideoId
)
