package app.di2

import com.velrevo.data.db.AppDatabase
import parameters.ParametersHolder
import scopes.Scope

/**
 * Declared as Any?, so callers get the DAO without its static type and must cast.
 */
object SurveysDaoLambda : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(`$this$factory`: Scope, it: ParametersHolder) = ((`$this$factory`.get<AppDatabase>()).surveysDao())
}
