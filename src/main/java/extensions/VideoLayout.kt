/*
 * Picks one of two callbacks from the layout name. The match is exact and case-sensitive, so
 * "Parallax" opens the video player.
 */
package extensions

/**
 * A product's video layout picks what its video icon opens: without a video, or with the
 * "parallax" layout that plays inside the product detail, the detail; any other layout, the video
 * player.
 */
fun handleVideoLayout(layout: String, openDetail: () -> Unit, openVideo: () -> Unit) {
    if (layout.isEmpty() || layout == "parallax") openDetail() else openVideo()
}
