/*
 * Hosts the delivery-time change flow in a navigation graph and hands the intent extras to the
 * graph as its start arguments, so the first destination reads the order from them.
 */
package com.velrevo.presentation.views.activities.helpcenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import com.velrevo.R

/**
 * Change of an order's delivery time: the reason for the change first
 * (ReasonsChangeDeliveryTimeFragment), then the new day and time (HelpCenterDeliveryTimesFragment),
 * both reading the order from the screen's extras.
 */
class HelpCenterDeliveryTimesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_center_delivery_times)
        // Must follow setContentView so the navigation host view exists; setGraph with the extras
        // makes them the start destination's arguments.
        findNavController(R.id.fraNavigationDeliveryTimes)
            .setGraph(R.navigation.nav_graph_help_center_delivery_times, intent.extras)
    }

    companion object {
        /**
         * A null orderId is stored as 0; orderAmount goes in under deliveryAmount, and the
         * coordinates stay text.
         */
        fun newIntent(
            context: Context,
            orderId: Long?,
            zoneId: Long,
            userAddressLatitude: String,
            userAddressLongitude: String,
            orderAmount: Double,
        ): Intent = Intent(context, HelpCenterDeliveryTimesActivity::class.java)
            .putExtra("orderId", orderId ?: 0L)
            .putExtra("zoneId", zoneId)
            .putExtra("latitude", userAddressLatitude)
            .putExtra("longitude", userAddressLongitude)
            .putExtra("deliveryAmount", orderAmount)
    }
}
