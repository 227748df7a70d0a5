/*
 * Exposes the current access token; callers must handle a null result.
 */
package app.contracts

interface AccessTokenProvider {
    fun getAccessToken(): String?
}
