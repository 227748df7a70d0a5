package app.credits

import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.pse.BanksPseAttributes
import com.velrevo.domain.models.pse.BankPse

/** Receiver of the PSE bank mapping function in app.di2 (MapBanksPseFunction). */
class ClientApi {
    /** A bank of 3.1/pse-banks: its id is the bank's PSE code. */
    fun mapToDomainBanksPseResponse(response: ResponseJsonApi): BankPse =
        BankPse(response.id.toLong(), (response.attributes as BanksPseAttributes).description)
}
