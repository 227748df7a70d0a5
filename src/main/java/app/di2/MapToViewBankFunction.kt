package app.di2

import app.banks.SearchSource
import com.velrevo.domain.models.pse.BankPse
import com.velrevo.presentation.models.pse.Bank
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to SearchSource.mapToViewBank; the signature string must stay in step with that
 * method if it is renamed.
 */
class MapToViewBankFunction(props: SearchSource) : FunctionReferenceImpl(1, props, SearchSource::class.java, "mapToViewBank", "mapToViewBank(Lcom/velrevo/domain/models/pse/BankPse;)Lcom/velrevo/presentation/models/pse/Bank;", 0), Function1<BankPse, Bank> {
    override fun invoke(p1: BankPse): Bank {
        return (this.receiver as SearchSource).mapToViewBank(p1)
    }
}
