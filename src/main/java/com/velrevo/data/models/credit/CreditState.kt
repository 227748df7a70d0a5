/*
 * Represents credit loading, success with its response, or failure as a string resource id.
 */
package com.velrevo.data.models.credit

import androidx.annotation.StringRes

sealed class CreditState {
    data class Success(val data: CreditResponse) : CreditState()
    object Loading : CreditState()
    class ErrorReturnResource(@StringRes val resource: Int) : CreditState()
}
