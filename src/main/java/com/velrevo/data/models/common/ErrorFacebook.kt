package com.velrevo.data.models.common

import com.squareup.moshi.Json as a_2

/**
 * [ErrorApiV3] para errores de Facebook.
 *
 * @property status Código de error.
 * @property title Título del error.
 * @property detail Detalle del error.
 */
data class ErrorFacebook(
    @a_2(name = "status") val status: String,
    @a_2(name = "title") val title: String,
    @a_2(name = "detail") val detail: String
) : ErrorApiV3(ErrorType.ERROR_INFORMATION_FACEBOOK)
