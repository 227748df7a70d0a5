/*
 * Builds a PositiveScoreViewModel2 with scope-resolved use cases, a fresh answers LiveData and a
 * new PositiveOrderScoreModel made with its default constructor.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.orderscore.PositiveScoreViewModel2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import com.velrevo.presentation.models.orderScore.PositiveOrderScoreModel

object PositiveScoreViewModelDefinition : Function2<Scope2, ParametersHolder, PositiveScoreViewModel2> {

    override fun invoke(p1: Scope2, p2: ParametersHolder): PositiveScoreViewModel2 {
        // Each instance gets its own PositiveOrderScoreModel, so the model to save is never shared
        // between view model instances.
        return PositiveScoreViewModel2(
            positiveScoreUC = p1.get(),
            configUC = p1.get(),
            answersLiveData = MutableLiveData(),
            positiveOrderScoreToSaveModel = PositiveOrderScoreModel()
        )
    }
}
