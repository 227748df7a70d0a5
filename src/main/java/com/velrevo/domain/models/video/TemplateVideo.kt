/*
 * Holds a template video's layout, its stream URLs at four fixed resolutions and its player
 * display settings, with an optional call-to-action button and an optional Cloudinary video id.
 */
package com.velrevo.domain.models.video

data class TemplateVideo(
    val layout: String,
    val url: Url,
    val config: Configuration,
    val cloudinaryVideoId: String? = null
) {
    /**
     * All four resolution URLs are required; only fallbackUrl may be absent.
     */
    data class Url(
        val resolution1920x1080: String,
        val resolution1280x720: String,
        val resolution960x540: String,
        val resolution640x360: String,
        val fallbackUrl: String? = null
    )

    /**
     * Every flag is required; only callToActionButton may be null, which leaves the video without
     * a button.
     */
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
    )

    data class CallToActionButton(
        val deeplink: String,
        val label: String
    )
}
