package app.checkout.callbacks

import android.content.Context

/** What a placed order tells of the purchase (ConfirmOrderStateObserver): prizes, total, user and products. */
class ProductPurchasedPropertiesBuilder(
    val context: Context,
    val prizeCount: Int,
    val total: Double,
    val userId: Long,
    val productCount: Int
)
