/*
 * Rx action that, when run, hands the captured flag to the preference setter.
 */
package app.account2

import io.reactivex.functions.Action

class AdvertisingPreferenceAction(
    val advertisingSettings: AdvertisingSettings,
    val enabled: Boolean
) : Action {

    override fun run() {
        advertisingSettings.setAdvertisingPreference(enabled)
    }
}
