package com.velrevo.data.models.pse

import com.squareup.moshi.Json

/**
 * Request body for changing the payment method or retrying a PSE transaction. Only paymentMethod
 * and reference are required; card, payer and prize ids default to null when not sent.
 */
data class ChangePaymentMethodOrRetryTransactionPseRequest(
    /**
     * Description: Ids de premios de campaña
     */
    @Json(name = "campaignPrizeIds") val campaignPrizeIds: List<Long>? = null,
    /**
     * Description: Informe de la tarjeta a la cual le van a realizar el cobro
     */
    @Json(name = "creditCard") val creditCard: CreditCard? = null,
    /**
     * Description: Método de pago
     */
    @Json(name = "paymentMethod") val paymentMethod: String,
    /**
     * Description: Datos del payer para el pago por PSE
     */
    @Json(name = "psePayer") val psePayer: PsePayer? = null,
    /**
     * Description: Referencia de la transacción
     */
    @Json(name = "reference") val reference: String
)
