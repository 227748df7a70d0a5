package app.checkout.data

import com.velrevo.data.models.checkout.UserData

/**
 * Stored customer contact data plus the auth token.
 */
interface UserDataStore {
    val userToken: String?
    val userData: UserData
    /**
     * Each field may be null.
     */
    fun saveUserData(name: String?, phone: String?, email: String?, address: String?, documentId: String?)
}
