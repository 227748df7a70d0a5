/*
 * Groups a PSE payer's name, document, bank and person type.
 */
package com.velrevo.data.models.pse

/**
 * Bank code is a Long here, a String in PsePayer.
 */
data class PsePayerData(
    val pseName: String,
    val pseDocumentTypeCode: String,
    val pseIdentityNumber: String,
    val pseBankCode: Long,
    val psePersonType: String
)
