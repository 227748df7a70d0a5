/*
 * Immutable value holding a name string and a token string, compared by value.
 */
package com.velrevo.domain.models

data class ZendeskUploadFileModel(
    val name: String,
    val token: String
)
