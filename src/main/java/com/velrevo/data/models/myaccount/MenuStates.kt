/*
 * Sealed outcomes for a when over all five; only CreditSuccess and ErrorServiceResource carry a
 * value.
 */
package com.velrevo.data.models.myaccount

sealed class MenuStates() {
    class CreditSuccess(val available: Double) : MenuStates()
    object UserSuccess : MenuStates()
    object Logout : MenuStates()
    class ErrorServiceResource(val resource: Int) : MenuStates()
    object UserNotFound : MenuStates()
}
