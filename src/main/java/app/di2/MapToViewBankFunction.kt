package app.di2

import app.banks.SearchSource
import com.velrevo.domain.models.pse.BankPse
import com.velrevo.presentation.models.pse.Bank

/**
 * Bound reference to SearchSource.mapToViewBank, mapping a PSE bank to the one the views show.
 */
class MapToViewBankFunction(private val props: SearchSource) : Function1<BankPse, Bank> {
    override fun invoke(p1: BankPse): Bank {
        return props.mapToViewBank(p1)
    }
}
