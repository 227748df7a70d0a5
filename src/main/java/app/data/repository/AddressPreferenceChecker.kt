/*
 * Answers feature checks from stored address preferences: enabled when the saved city id matches,
 * available once an address is saved.
 */
package app.data.repository

import app.contracts.FeatureFlagChecker
import app.prefs2.AddressPreferences

class AddressPreferenceChecker(private val addressPreferences: AddressPreferences) : FeatureFlagChecker {

    override fun isEnabled(cityId: Int) = this.addressPreferences.getCityId() == cityId

    override fun isAvailable() = this.addressPreferences.getAddress().isNotEmpty()
}
