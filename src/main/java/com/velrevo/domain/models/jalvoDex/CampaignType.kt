/*
 * Campaign kinds, each paired with its lowercase string code.
 */
package com.velrevo.domain.models.jalvoDex

enum class CampaignType(val type: String) {
    PAYMENT_METHOD(type = "payment_method"), GENERAL("general"), DEFAULT("default")
}
