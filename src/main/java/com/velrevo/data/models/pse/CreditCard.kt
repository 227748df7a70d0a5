package com.velrevo.data.models.pse

import com.squareup.moshi.Json

/**
 * Both id and installments may be null, so a card charge can be built without either value.
 */
data class CreditCard(
    /**
     * Description: Id de la tarjeta al cual se desea realizar el cobro
     */
    @Json(name = "id") val id: Int?,
    /**
     * Description: Número de cuotas a facturar
     */
    @Json(name = "installments") val installments: Int?
)
