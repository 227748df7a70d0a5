/*
 * Builds a CartState from the scope's SessionUseCase and UserDataEditor, plus three separate,
 * empty MutableLiveData objects.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.account2.UserDataEditor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.presentation2.CartState
import app.usecases.SessionUseCase

class CartStateFactoryDefinition : Function2<@ParameterName(name = "\$this\$factory") Scope2, @ParameterName(name = "it") ParametersHolder, CartState> {
  /**
   * Each call makes its own three LiveData objects, so two CartState objects never share observed
   * state. The parameters holder is not read.
   */
  override fun invoke(
    `$this$factory`: Scope2,
    it: ParametersHolder
  ): CartState = CartState(
    `$this$factory`.get<SessionUseCase>(),
    `$this$factory`.get<UserDataEditor>(),
    MutableLiveData(),
    MutableLiveData(),
    MutableLiveData(),
  )

  companion object {
    @JvmField
    val INSTANCE: CartStateFactoryDefinition = CartStateFactoryDefinition()
  }
}
