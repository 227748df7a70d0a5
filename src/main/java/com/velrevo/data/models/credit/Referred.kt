/*
 * Holds a referral offer: the rewards for the referred user and the referrer, the share text and
 * the terms link.
 */
package com.velrevo.data.models.credit

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
data class Referred(
    val code: String = "",
    val by_credit: String = "",
    val by_free_delivery_days: Int = 0,
    val minimum_amount_order_for_credit: String = "",
    val share_image_url: String = "",
    val share_title: String = "",
    val share_description: String = "",
    val referrer_by_credit: String = "",
    val referrer_by_free_delivery_days: Int = 0,
    val credit_expiration_days: Int = 0,
    val terms_url: String = ""
)
