/*
 * Builds a documents.DocumentTypeViewModel, imported here as DocumentTypeListViewModel.
 * PaymentMapper is an alias for DocumentTypeViewFunction and wraps the scope's
 * app.mapper.DocumentTypeMapper.
 */
package app.di2

import app.coroutines.CoroutineContextProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.mapper.DocumentTypeMapper
import app.di2.DocumentTypeViewFunction as PaymentMapper
import app.usecases.ConfigUseCase
import documents.DocumentTypeViewModel as DocumentTypeListViewModel

class PseDocumentTypeViewModelDefinition : Function2<@ParameterName(name = "\$this\$factory") Scope2, @ParameterName(name = "it") ParametersHolder, DocumentTypeListViewModel> {
  /**
   * No LiveData is made here. The view model takes ConfigUseCase and CoroutineContextProvider from
   * the scope, plus a new mapper wrapper per call.
   */
  override fun invoke(
    `$this$factory`: Scope2,
    it: ParametersHolder
  ): DocumentTypeListViewModel = DocumentTypeListViewModel(
    `$this$factory`.get<ConfigUseCase>(),
    `$this$factory`.get<CoroutineContextProvider>(),
    PaymentMapper(`$this$factory`.get<DocumentTypeMapper>()),
  )

  companion object {
    @JvmField
    val INSTANCE: PseDocumentTypeViewModelDefinition = PseDocumentTypeViewModelDefinition()
  }
}
