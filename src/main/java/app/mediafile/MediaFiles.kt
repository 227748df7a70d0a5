package app.mediafile

/** A GIF by its ".gif" extension anywhere in the path (so "a.gif?x=1" counts); case-sensitive. */
fun String.isGif(): Boolean = listOf(".gif").any { this.contains(it) }

/** A still image by its ".jpeg", ".jpg" or ".png" extension anywhere in the path; case-sensitive. */
fun String.isImage(): Boolean = listOf(".jpeg", ".jpg", ".png").any { this.contains(it) }

/** A video by its ".mp4" extension anywhere in the path. */
fun String.isVideo(): Boolean = listOf(".mp4").any { this.contains(it) }
