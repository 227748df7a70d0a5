/*
 * Stores the checkout delivery address in the address preferences and builds the buyer's name and
 * email from the user preferences, serving as the UserDataStore. Each property reads its
 * preferences again on every access, so nothing is cached in the repository.
 */
package app.repository

import app.checkout.data.UserDataStore
import app.json.PreferenceUtils
import app.prefs2.AddressPreferences
import app.prefs2.UserPreferences
import app.prefs2.UserPrefs
import com.velrevo.data.models.checkout.UserData

class CheckoutAddressRepository(
    private val addressPreferences: AddressPreferences,
    private val configPreferences: UserPrefs,
    private val userPreferences: UserPreferences,
) : UserDataStore {
    override val userToken: String
        get() = configPreferences.getCountryCode()

    /**
     * Writes each field under its own key with a separate put call. Address details, neighborhood
     * and label are written on every call.
     */
    override fun saveUserData(
        addressDetails: String,
        neighborhood: String,
        postalCode: String?,
        exteriorNumber: String?,
        addressType: String
    ) {
        PreferenceUtils.putString(
            addressPreferences.preferences,
            "address_further",
            addressDetails
        )
        PreferenceUtils.putString(
            addressPreferences.preferences,
            "neighborhood",
            neighborhood
        )
        // A null postal code writes nothing, so any value saved by an earlier call stays under
        // postal_code.
        postalCode?.let {
            PreferenceUtils.putString(
                addressPreferences.preferences,
                "postal_code",
                it
            )
        }
        // A null exterior number is handled the same way and leaves the previous exterior_number
        // value in place.
        exteriorNumber?.let {
            PreferenceUtils.putString(
                addressPreferences.preferences,
                "exterior_number",
                it
            )
        }
        PreferenceUtils.putString(
            addressPreferences.preferences,
            "label",
            addressType
        )
    }

    /**
     * Built fresh from userPreferences on each read, so later changes to the stored name or email
     * show up without a reload.
     */
    override val userData: UserData
        get() = UserData(
            name = userPreferences.getUserFirstName(),
            lastName = userPreferences.getUserLastName(),
            email = userPreferences.getUserEmail()
        )
}
