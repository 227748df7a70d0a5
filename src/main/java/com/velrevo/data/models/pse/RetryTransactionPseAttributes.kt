package com.velrevo.data.models.pse

import com.squareup.moshi.Json

/**
 * Carries the PSE payment URL from the "pse_payment_url" JSON key; the property is non-null.
 */
data class RetryTransactionPseAttributes(
    /**
     * Description: Url generada para pagar por PSE
     */
    @Json(name = "pse_payment_url") val psePaymentUrl: String
)
