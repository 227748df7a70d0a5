/*
 * Turns an incoming link into a DeepLink, hands it to the screen that can serve it, then closes
 * itself. onStart reads either the URI query string or the intent extras into the same fields,
 * opens invoice URLs externally and marks other query-less URLs for a web view. Routing then tries
 * the web view, then the home store, then the marketplace, and otherwise restarts through the
 * splash screen with the link attached.
 */
package com.velrevo.presentation.views.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.presentation2.ManagerDeepLinkViewModel
import com.velrevo.app.AppController
import com.velrevo.presentation.models.DeepLink
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity
import com.velrevo.ui.WebViewActivity
import appstate.AppMode

class ManagerDeepLinkActivity : FragmentActivity() {

    /**
     * Koin resolves this on first access, and only the home-store check reads it, so a web_view
     * link never creates it.
     */
    private val storeSession: ManagerDeepLinkViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<ManagerDeepLinkViewModel>()
    }

    override fun onStart() {
        super.onStart()

        val deeplink = when {
            intent.data != null -> {
                val data = intent.data!!
                if (data.query != null) {
                    DeepLink().apply {
                        // With no type parameter, the link counts as an order when order_id parses
                        // as a number: ?order_id=55 gives type "order" and orderId 55, while
                        // ?order_id=abc gives type "" and orderId 0.
                        type = data.getQueryParameter("type") ?: if (data.getQueryParameter("order_id")?.toLongOrNull() != null) "order" else ""
                        // A missing or non-numeric id always falls back to 0, so 0 means absent in
                        // every id field.
                        storeId = data.getQueryParameter("store_id")?.toLongOrNull() ?: 0L
                        isExpress = data.getBooleanQueryParameter("express", false)
                        departmentId = data.getQueryParameter("department_id")?.toLongOrNull() ?: 0L
                        shelfId = data.getQueryParameter("shelf_id")?.toLongOrNull() ?: 0L
                        productId = data.getQueryParameter("product_id")?.toLongOrNull() ?: 0L
                        bannerId = data.getQueryParameter("banner_id")?.toLongOrNull() ?: 0L
                        orderId = data.getQueryParameter("order_id")?.toLongOrNull() ?: 0L
                        priteNoId = data.getQueryParameter("priteno_id")?.toLongOrNull() ?: 0L
                        priteNoChannelType = data.getQueryParameter("brand_room_channel_type") ?: ""
                        option = data.getQueryParameter("option") ?: ""
                        channelId = data.getQueryParameter("channel_id")?.toLongOrNull() ?: 0
                        storyId = data.getQueryParameter("story_id")?.toLongOrNull() ?: 0
                    }
                } else {
                    val url = data.toString()

                    if (url.contains("/order/invoice/")) {
                        // Invoices open in Chrome, falling back to any app that can view the URL
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.setPackage("com.android.chrome")
                        try {
                            startActivity(intent)
                        } catch (ex: ActivityNotFoundException) {
                            intent.setPackage(null)
                            startActivity(intent)
                        }

                        // This empty DeepLink still goes through the routing below.
                        DeepLink()
                    } else {
                        DeepLink().apply {
                            type = "web_view"
                            this.url = url
                        }
                    }
                }
            }
            // Extras use the same keys as the query, but ids are read with getString, so an id
            // stored as a Long extra reads as null and becomes 0. Express is read as a real
            // boolean.
            intent.extras != null -> {
                val data = intent.extras!!
                DeepLink().apply {
                    type = data.getString("type") ?: if (data.getString("order_id")?.toLongOrNull() != null) "order" else ""
                    storeId = data.getString("store_id")?.toLongOrNull() ?: 0L
                    isExpress = data.getBoolean("express", false)
                    departmentId = data.getString("department_id")?.toLongOrNull() ?: 0L
                    shelfId = data.getString("shelf_id")?.toLongOrNull() ?: 0L
                    productId = data.getString("product_id")?.toLongOrNull() ?: 0L
                    bannerId = data.getString("banner_id")?.toLongOrNull() ?: 0L
                    orderId = data.getString("order_id")?.toLongOrNull() ?: 0L
                    priteNoId = data.getString("priteno_id")?.toLongOrNull() ?: 0L
                    priteNoChannelType = data.getString("brand_room_channel_type") ?: ""
                    option = data.getString("option") ?: ""
                    channelId = data.getString("channel_id")?.toLongOrNull() ?: 0
                    storyId = data.getString("story_id")?.toLongOrNull() ?: 0
                }
            }
            else -> DeepLink()
        }

        // Only a web_view link skips the store checks, and every other type, including an empty
        // one, falls through the chain below.
        if (deeplink.type == "web_view") {
            WebViewActivity.open(this, deeplink.url, "")
        } else if (AppController.homeStoreState == AppMode.Enabled &&
            storeSession.storeProvider.storeRepository.getStoreId().toLong() == deeplink.storeId &&
            deeplink.isExpress == storeSession.storeProvider.storeRepository.getStoreData().isExpress) {

            HomeStoreActivity.start(this, deepLink = deeplink)
            finish()
            // This branch calls finish and returns early, so it skips the shared finish at the end
            // that every other branch reaches.
            return
        } else if (AppController.marketplaceState == AppMode.Enabled) {
            MarketplaceActivity.start(this, link = deeplink)
        } else {
            val activityIntent = Intent(this, SplashActivity::class.java)
            // CLEAR_TASK together with NEW_TASK drops the existing back stack, so the splash
            // screen starts fresh and gets the link under the "deepLink" extra.
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activityIntent.putExtra("deepLink", deeplink)
            startActivity(activityIntent)
        }

        finish()
    }
}
