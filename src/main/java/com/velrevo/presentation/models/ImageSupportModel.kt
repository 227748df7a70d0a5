/*
 * Mutable record of an image's path, name, upload state and token.
 */
package com.velrevo.presentation.models

data class ImageSupportModel(
    var id: Int,
    var path: String,
    var name: String,
    var isUploaded: Boolean = false,
    var token: String = ""
)
