/*
 * A contract for loading the BankPse list for an id and a country string as a Single.
 */
package pse

import com.velrevo.domain.models.pse.BankPse
import io.reactivex.Single as q_2

interface PseBanksRepository {
    fun fetchBanks(id: Long, country: String): q_2<List<BankPse>>
}
