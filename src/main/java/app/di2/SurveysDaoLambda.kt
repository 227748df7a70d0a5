/*
 * Koin definition body that resolves AppDatabase from the scope and returns its surveysDao result,
 * typed loosely as Any?.
 */
package app.di2

import com.velrevo.data.db.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SurveysDaoLambda : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(`$this$factory`: Scope, it: ParametersHolder) = ((`$this$factory`.get<AppDatabase>()).surveysDao())
}
