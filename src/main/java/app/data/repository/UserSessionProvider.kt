/*
 * Returns the session fields from local preferences on each call. Email comes from
 * configPreferences and every other field from userPreferences.
 */
package app.data.repository

import app.contracts.UserSessionData
import app.prefs2.UserPreferences
import app.prefs2.UserPrefs

/**
 * Expone los datos de sesión del usuario leídos de las preferencias locales.
 */
class UserSessionProvider(
    private val userPreferences: UserPreferences,
    private val configPreferences: UserPrefs
) : UserSessionData {
    override fun getFirstName(): String = userPreferences.userFirstName
    override fun getLastName(): String = userPreferences.userLastName
    override fun getEmail(): String = configPreferences.getEmail()
    override fun getPhone(): String = userPreferences.userPhone
    /**
     * The token is the stored authorization value, returned exactly as saved.
     */
    override fun getToken(): String = userPreferences.authorization
    override fun getUserId(): Int = userPreferences.userId
}
