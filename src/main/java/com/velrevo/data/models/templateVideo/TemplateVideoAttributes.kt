/*
 * Models a template video's attributes as read from JSON with Moshi, where each @Json name maps a
 * snake_case key onto a Kotlin property. The top-level class nests a player Config, which may hold
 * FallbackMedia, and a Url with one link per fixed resolution.
 */
package com.velrevo.data.models.templateVideo

import com.squareup.moshi.Json

/**
 * Only the video id, among the top-level fields, is nullable.
 */
data class TemplateVideoAttributes(
    @Json(name = "cloudinary_video_id")
    val cloudinaryVideoId: String?,
    @Json(name = "config")
    val config: Config,
    @Json(name = "layout")
    val layout: String,
    @Json(name = "url")
    val url: Url
) {
    /**
     * Call-to-action, title, subtitle and slide-up flags are Boolean?, so readers must handle null
     * apart from false; the other flags are plain Boolean.
     */
    data class Config(
        @Json(name = "autoplay")
        val autoPlay: Boolean,
        @Json(name = "call_to_action")
        val callToAction: Boolean?,
        @Json(name = "call_to_action_copy")
        val callToActionCopy: String?,
        @Json(name = "call_to_action_deeplink")
        val callToActionDeepLink: String?,
        @Json(name = "fallback_media")
        val fallbackMedia: FallbackMedia?,
        @Json(name = "jump_controls")
        val jumpControls: Boolean,
        @Json(name = "loop")
        val loop: Boolean,
        @Json(name = "muted")
        val muted: Boolean,
        @Json(name = "play_controls")
        val playControls: Boolean,
        @Json(name = "play_time")
        val playTime: Boolean,
        @Json(name = "progress_bar")
        val progressBar: Boolean,
        @Json(name = "show_subtitle")
        val showSubtitle: Boolean?,
        @Json(name = "show_title")
        val showTitle: Boolean?,
        @Json(name = "slide_up_layer")
        val slideUpLayer: Boolean?,
        @Json(name = "sound_controls")
        val soundControls: Boolean
    ) {
        /**
         * Holds two strings, keyed "apps" and "web".
         */
        data class FallbackMedia(
            @Json(name = "apps")
            val apps: String,
            @Json(name = "web")
            val web: String
        )
    }

    /**
     * Maps each "resolution_WxH" key, such as "resolution_1920x1080", to its own property.
     */
    data class Url(
        @Json(name = "resolution_1280x720")
        val resolution1280x720: String,
        @Json(name = "resolution_1920x1080")
        val resolution1920x1080: String,
        @Json(name = "resolution_640x360")
        val resolution640x360: String,
        @Json(name = "resolution_960x540")
        val resolution960x540: String
    )
}
