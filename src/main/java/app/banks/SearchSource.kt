/*
 * Holds one stateless mapping that copies a domain bank's PSE code and description into a view
 * bank.
 */
package app.banks

import com.velrevo.domain.models.pse.BankPse
import com.velrevo.presentation.models.pse.Bank

/** Receiver of the bank view mapping function in app.di2 (MapToViewBankFunction). */
class SearchSource {
    fun mapToViewBank(bank: BankPse): Bank = Bank(bank.pseCode, bank.description)
}
