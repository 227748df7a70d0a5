/*
 * Builds an app.account3.DocumentTypeViewModel. Its mapper is an AddressMapper around
 * app.mappers.DocumentTypeMapper, which is a different type from the app.mapper one the PSE
 * document-type list uses.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.account3.DocumentTypeViewModel
import app.coroutines.CoroutineContextProvider
import app.deliverytime.PsePaymentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.mappers.DocumentTypeMapper
import app.usecases.ConfigUseCase
import app.usecases.PaymentMethodUseCase
import com.velrevo.presentation.models.pse.DocumentTypeCodesData

class DocumentTypeViewModelDefinition : Function2<@ParameterName(name = "\$this\$single") Scope2, @ParameterName(name = "it") ParametersHolder, DocumentTypeViewModel> {
  override fun invoke(
    `$this$single`: Scope2,
    it: ParametersHolder
  ): DocumentTypeViewModel {
    // These three lookups run before the constructor call and in this order. PsePaymentUseCase and
    // PaymentMethodUseCase are resolved later, as the arguments are evaluated.
    val configUseCase: ConfigUseCase = `$this$single`.get<ConfigUseCase>()
    val coroutineContextProvider: CoroutineContextProvider = `$this$single`.get<CoroutineContextProvider>()
    val mapper: DocumentTypeMapper = `$this$single`.get<DocumentTypeMapper>()
    // The new MutableLiveData typed to DocumentTypeCodesData comes first and starts with no value.
    return DocumentTypeViewModel(
    MutableLiveData<DocumentTypeCodesData>(),
    configUseCase,
    coroutineContextProvider,
    `$this$single`.get<PsePaymentUseCase>(),
    `$this$single`.get<PaymentMethodUseCase>(),
    AddressMapper(mapper),
  )}

  companion object {
    @JvmField
    val INSTANCE: DocumentTypeViewModelDefinition = DocumentTypeViewModelDefinition()
  }
}
