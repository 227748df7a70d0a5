/*
 * Prize kinds with a parser from string codes and a mapper from each kind to a localized label.
 */
package com.velrevo.domain.models.jalvoDex

import android.content.Context
import com.velrevo.R

enum class PrizeType(val type: String) {
    ORDER_AMOUNT("order_amount"), FREE_DELIVERY("free_delivery"), DEFAULT("default")
}

/**
 * Unknown or differently cased codes map to DEFAULT instead of throwing.
 */
fun String.toPrizeType() =
    enumValues<PrizeType>().firstOrNull { it.type == this } ?: PrizeType.DEFAULT

/**
 * DEFAULT falls into else and returns null, so the result is String? and callers must handle a
 * missing label.
 */
fun PrizeType.toText(context: Context) = when (this) {
    PrizeType.ORDER_AMOUNT ->
        context.getString(R.string.campaign_item_campaign_discount_type)
    PrizeType.FREE_DELIVERY ->
        context.getString(R.string.campaign_item_campaign_free_delivery_type)
    else -> null
}
