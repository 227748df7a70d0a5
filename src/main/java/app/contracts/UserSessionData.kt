/*
 * Read-only access to the current user's name, contact details, token and id.
 */
package app.contracts

interface UserSessionData {
    fun getFirstName(): String
    fun getLastName(): String
    fun getEmail(): String
    fun getPhone(): String
    fun getToken(): String
    fun getUserId(): Int
}
