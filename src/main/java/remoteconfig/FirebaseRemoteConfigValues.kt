/*
 * Implements PrizeSettings by reading each value from Firebase Remote Config on every property
 * access. Nothing is cached here, so reads follow whichever config values are active at that
 * moment. Property names and config keys differ, so the key string in each getter decides what a
 * setting holds: name returns the "show_tooltips_times" string, and count returns the
 * "delta_seconds_to_refresh_order_status" long.
 */
package remoteconfig

import app.prizes.config.PrizeSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class FirebaseRemoteConfigValues(
    private val firebaseRemoteConfig: FirebaseRemoteConfig
) : PrizeSettings {

    override val name: String
        get() = firebaseRemoteConfig.getString("show_tooltips_times")

    override val ratio: Double
        get() = firebaseRemoteConfig.getDouble("savings_vs_market_ratio")

    override val enabled: Boolean
        get() = firebaseRemoteConfig.getBoolean("show_share_order_button")

    override val maxAmount: Long
        get() = firebaseRemoteConfig.getLong("saved_transport_time")

    override val minAmount: Double
        get() = firebaseRemoteConfig.getDouble("minimum_saving_label")

    override val active: Boolean
        get() = firebaseRemoteConfig.getBoolean("show_chat_button")

    override val limit: Long
        get() = firebaseRemoteConfig.getLong("saved_picking_time")

    override val required: Boolean
        get() = firebaseRemoteConfig.getBoolean("is_embrace_active")

    override val timeout: Long
        get() = firebaseRemoteConfig.getLong("seconds_intervale_for_geolocation_request")

    override val visible: Boolean
        get() = firebaseRemoteConfig.getBoolean("search_suggestions_enabled")

    override val count: Long
        get() = firebaseRemoteConfig.getLong("delta_seconds_to_refresh_order_status")
}
