/*
 * Stores and looks up the allowed installment counts for each card type in a local table. Saving
 * replaces every row and joins each count list into one string. Lookup picks the table key from
 * the card label and parses that string back into integers.
 */
package app.data.repository

import app.contracts.InstallmentsService
import app.json.CreditCardType
import app.prefs2.UserPrefs
import com.velrevo.data.db.dao.InstallmentsTypeDao
import com.velrevo.data.db.entities.InstallmentsTypeEntity
import com.velrevo.domain.models.paymentmethod.Installments
import io.reactivex.Completable as a_2
import io.reactivex.Maybe as h_2
import io.reactivex.functions.Function as e_2

/**
 * Repository for installment response
 *
 */
class InstallmentsRepository(
    configPreferences: UserPrefs,
    private val installmentsTypeDao: InstallmentsTypeDao
) : InstallmentsService {

    override fun getInstallmentOptions(typeCreditCard: CreditCardType): h_2<List<Int>> {
        // Only the label CODENSA keeps its own key; every other label, such as VISA, reads the
        // DEFAULT row.
        val type = when (typeCreditCard.label) {
            "CODENSA" -> "CODENSA"
            else -> "DEFAULT"
        }
        return installmentsTypeDao.getInstallmentsType(type)
            .map(InstallmentsMapper).toMaybe()
    }

    override fun saveInstallments(installments: List<Installments>): a_2 {
        return installmentsTypeDao.deleteAll()
            .andThen(installmentsTypeDao.insert(installments.map {
                // Counts [3, 6, 12] are stored as "3, 6, 12", the exact format the mapper splits.
                InstallmentsTypeEntity(
                    type = it.type,
                    value = it.value.joinToString(", ")
                )
            }))
    }

    private object InstallmentsMapper :
        e_2<InstallmentsTypeEntity, List<Int>> {
        override fun apply(installmentsType: InstallmentsTypeEntity): List<Int> {
            // An empty count list was saved as an empty string, which splits into one blank part
            // on which toInt throws.
            return installmentsType.value.split(", ").map {
                it.toInt()
            }
        }
    }
}
