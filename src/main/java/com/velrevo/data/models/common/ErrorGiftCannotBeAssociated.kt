package com.velrevo.data.models.common

import com.squareup.moshi.Json as a_2

/**
 * [ErrorApiV3] para errores de la promocion obsequio no pueda ser asociada.
 *
 * @property status Código de error.
 * @property title Título del error.
 * @property detail Detalle del error.
 */
data class ErrorGiftCannotBeAssociated(
    @a_2(name = "status") val status: String,
    @a_2(name = "title") val title: String,
    @a_2(name = "detail") val detail: String
) : ErrorApiV3(ErrorType.GIFT_CANNOT_BE_ASSOCIATED)
