/*
 * Four sealed states; an error carries either a ready message string or an Int resource.
 */
package com.velrevo.data.models.myaccount

sealed class RecoveryPasswordState {
    object Loading: RecoveryPasswordState()
    data class Success(val message: String): RecoveryPasswordState()
    data class ErrorReturnMessage(val message: String): RecoveryPasswordState()
    data class ErrorReturnResource(val resource: Int): RecoveryPasswordState()
}
