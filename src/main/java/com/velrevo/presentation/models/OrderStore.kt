/*
 * Holds one store's display and ordering data as an immutable value: text identifiers,
 * order-amount thresholds, delivery and invoice flags, logo URLs and background colors.
 */
package com.velrevo.presentation.models

/**
 * The two minimum-amount fields default to 0.0 when omitted, but they can still hold an explicit
 * null.
 */
data class OrderStore(val id: Long,
                      val title: String,
                      val deliveryTime: String,
                      val description: String,
                      val slug: String,
                      val type: String,
                      val minimumOrderAmountFreeDelivery: Double? = 0.0,
                      val minimumOrderAmount: Double? = 0.0,
                      val velrevoInvoice: Boolean,
                      val freeDeliveryFirstOrder: Boolean,
                      val logoUrl: String,
                      val logoSmallUrl: String,
                      val appBackgroundColor: String,
                      val appBackgroundSecondaryColor: String,
                      val addressRequired: Boolean,
                      val showWithoutCoverage: Boolean)
