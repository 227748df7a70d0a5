/*
 * Models a Facebook profile read through Moshi. It maps the snake_case keys onto properties, and
 * the picture URL sits two levels down under picture and then data.
 */
package com.velrevo.data.models.register

import com.squareup.moshi.Json as a_2

data class FacebookApiResponse(
    @a_2(name = "id")
    val id: String = "",
    @a_2(name = "email")
    val email: String = "",
    @a_2(name = "first_name")
    val firstName: String = "",
    @a_2(name = "last_name")
    val lastName: String = "",
    @a_2(name = "picture")
    val picture: FacebookPicture = FacebookPicture()
) {
    /**
     * Every level has a default, so a no-argument instance has picture.data.url as an empty string
     * rather than null.
     */
    data class FacebookPicture(
        @a_2(name = "data")
        val data: FacebookPictureData = FacebookPictureData()
    ) {
        data class FacebookPictureData(
            @a_2(name = "url")
            val url: String = ""
        )
    }
}
