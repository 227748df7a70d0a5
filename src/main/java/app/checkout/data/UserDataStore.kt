package app.checkout.data

import com.velrevo.data.models.checkout.UserData

/**
 * Stored customer contact data plus the auth token.
 */
interface UserDataStore {
    val userToken: String?
    val userData: UserData
    /**
     * Completes the stored address; a null postal code or exterior number keeps the stored one.
     */
    fun saveUserData(addressDetails: String, neighborhood: String, postalCode: String?, exteriorNumber: String?, addressType: String)
}
