/*
 * On a click, logs an edit-personal-data analytics event and then opens the name edit screen.
 */
package app.account4

import com.velrevo.R
import com.velrevo.presentation.views.fragments.myAccount.UserPersonalDataFragment
import analytics.EventBatch
import analytics.EventFactory
import analytics.EventRegistry
import app.analytics.events.EditPersonalDataEventLambda
import io.reactivex.functions.Consumer as d_2

class UserPersonalDataNameConsumer(private val fragment: UserPersonalDataFragment) : d_2<Unit> {

    override fun accept(t: Unit) {
        val viewModel = fragment.viewModel
        // The event builder fills a fresh registry, whose platform events are turned into a batch
        // and logged through the view model before navigation.
        val builder = EditPersonalDataEventLambda(viewModel)
        val registry = EventRegistry()
        builder.invoke(registry)
        viewModel.logEvent(EventBatch(EventFactory.create(registry.platformEvents)))
        fragment.navigateTo(R.id.action_userPersonalDataFragment_to_editUserNameFragment)
    }
}
