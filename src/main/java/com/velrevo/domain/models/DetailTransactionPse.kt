package com.velrevo.domain.models

/**
 * Entity class with detail of transactions combined pse.
 */
data class DetailTransactionPse(
        val companyName: String,
        val currency: String,
        val description: String,
        val companyDocumentNumber: String,
        val paymentStatus: String,
        val pseBank: String?,
        val reference: String,
        val totalAmount: Double,
        val transactionDate: String,
        val transactionNumber: String,
        val orderReference:String,
        val zoneId: Long,
        val paymentMethod: String
)
