/*
 * Sealed set of bank list states: loading, success carrying banks, or failure.
 */
package app.payment

import com.velrevo.presentation.models.pse.Bank

sealed class BankListState {
    object Loading : BankListState()
    data class Success(val banks: List<Bank>) : BankListState()
    object Failure : BankListState()
}
