/*
 * Creates a CheckoutViewModel2 from three scope-resolved dependencies, a lambda that maps to
 * Survey, and a job from newJob().
 */
package app.di2

import app.account3.CheckoutViewModel2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.util.newJob
import com.velrevo.presentation.models.Survey

object SubscriptionDefinition : Function2<Scope2, ParametersHolder, CheckoutViewModel2> {

    override fun invoke(p1: Scope2, p2: ParametersHolder): CheckoutViewModel2 {
        // The lambda copies id, questions and answers from its argument into a new Survey.
        return CheckoutViewModel2(
            p1.get(),
            p1.get(),
            { Survey(it.id, it.questions, it.answers) },
            p1.get(),
            newJob()
        )
    }
}
