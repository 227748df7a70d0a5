package com.velrevo.mediaplayer.ui

/** The media presenters' name for the kind of a media file. */
typealias MediaType = MediaType2
