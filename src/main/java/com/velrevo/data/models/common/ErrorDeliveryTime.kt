package com.velrevo.data.models.common

import com.squareup.moshi.Json as a_2

/**
 * [ErrorApiV3] para errores de tiempo de envío cambiado.
 *
 * @property status Código de error.
 * @property title Título del error.
 * @property detail Detalle del error.
 * @property source Información adicional sobre el error (Opcional).
 */
data class ErrorDeliveryTime(
    @a_2(name = "status") val status: String,
    @a_2(name = "title") val title: String,
    @a_2(name = "detail") val detail: String,
    @a_2(name = "source") val source: SourceDeliveryTime? = null
) : ErrorApiV3(ErrorType.DELIVERY_TIME_CHANGED) {

    /**
     * Objeto con información adicional sobre el error.
     *
     * @property data Datos de la entrega.
     */
    data class SourceDeliveryTime(
        @a_2(name = "data") val data: DataDeliveryTime
    ) {
        /**
         * Información de entregas disponibles.
         *
         * @property deliveryWindowId ID de las entregas disponibles.
         * @property date Fecha y hora de entrega
         */
        data class DataDeliveryTime(
            @a_2(name = "deliveryWindowId") val deliveryWindowId: String,
            @a_2(name = "date") val date: String
        )
    }
}
