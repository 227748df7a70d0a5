/*
 * Kinds of media; the embeddable player reports VIDEO when a video becomes ready.
 */
package com.velrevo.mediaplayer.ui

enum class MediaType2 {
    VIDEO,
    IMAGE,
    GIF
}
