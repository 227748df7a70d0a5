/*
 * Holds the details of a PSE transaction as Moshi reads them from JSON. Each property is bound to
 * the snake_case key named in its annotation, and Moshi's Json annotation is imported under the
 * alias FieldName.
 */
package com.velrevo.data.models.checkout

import com.squareup.moshi.Json as FieldName

/**
 * pseBank is the only property that may be null. The transaction_date_utc key is kept as a raw
 * String in transactionDate, totalAmount is a Double and zoneId is a Long.
 */
data class DetailTransactionPseAttributes(
    @FieldName(name = "company_name") val companyName: String,
    @FieldName(name = "currency") val currency: String,
    @FieldName(name = "description") val description: String,
    @FieldName(name = "company_document_number") val companyDocumentNumber: String,
    @FieldName(name = "payment_status") val paymentStatus: String,
    @FieldName(name = "pse_bank") val pseBank: String?,
    @FieldName(name = "reference") val reference: String,
    @FieldName(name = "total_amount") val totalAmount: Double,
    @FieldName(name = "transaction_date_utc") val transactionDate: String,
    @FieldName(name = "transaction_number") val transactionNumber: String,
    @FieldName(name = "order_reference") val orderReference: String,
    @FieldName(name = "zone_id") val zoneId: Long,
    @FieldName(name = "payment_method") val paymentMethod: String
)
