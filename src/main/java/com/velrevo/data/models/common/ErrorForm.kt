package com.velrevo.data.models.common

import com.squareup.moshi.Json as a_2

/**
 * [ErrorApiV3] para errores ocurridos cuando el formulario no está en el estado correcto.
 *
 * @property status Código de error.
 * @property title Título del error.
 * @property detail Detalle del error.
 * @property source Información adicional sobre el error (Opcional).
 */
data class ErrorForm(
    @a_2(name = "status") val status: String,
    @a_2(name = "title") val title: String,
    @a_2(name = "detail") val detail: String,
    @a_2(name = "source") val source: SourceForm? = null
) : ErrorApiV3(ErrorType.FORM_ERROR) {

    /**
     * Fuente del error provista por la API.
     *
     * @property parameter Nombre del parametro del formulario que contiene el error.
     */
    data class SourceForm(
        @a_2(name = "parameter") val parameter: String
    )
}
