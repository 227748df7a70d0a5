/*
 * Reacts to FAQ state changes on the help center screen. While loading it shows a loading
 * indicator. On success it hides the indicator and shows the category for the returned id. On
 * error it hides the indicator and shows the full category list instead. Both outcomes swap a
 * fragment into the same frequent-questions container.
 */
package app.helpcenter.listeners

import androidx.lifecycle.Observer
import bundles.BundleFactory
import com.velrevo.R
import com.velrevo.presentation.views.activities.helpcenter.HelpCenterActivity
import helpcenter2.FaqState2 as FaqState
import helpcenter.HelpCenterCategoriesFragment
import helpcenter.HelpCenterCategoryFragment
import loading.LoadingHelper

class HelpCenterStateObserver<T : Any>(private val activity: HelpCenterActivity) : Observer<T> {
    /**
     * Se va a crear la vista para la lista de preguntas frecuentes
     * Se le va a pasar el id de la respuesta para que se muestre su contenido
     * @param it : T
     */
    override fun onChanged(it: T) {
        when (it) {
            is FaqState.Loading -> LoadingHelper.showLoading(activity)
            is FaqState.Success -> {
                LoadingHelper.hideLoading(activity)
                // An empty or blank id shows no fragment, and a non-numeric id makes toLong throw.
                if (it.response.id.isNotEmpty() && it.response.id.isNotBlank()) {
                    activity.supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.fcvFrequentQuestions,
                            HelpCenterCategoryFragment.newInstance(
                                it.response.id.toLong(),
                                activity.getHelpCenterData()
                            )
                        )
                        .commit()
                }
            }
            is FaqState.Error -> {
                LoadingHelper.hideLoading(activity)
                activity.supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fcvFrequentQuestions,
                    HelpCenterCategoriesFragment().apply {
                        // The categories fragment receives the error container id under the
                        // "fragmentContainer" key.
                        arguments = BundleFactory.create(
                            "fragmentContainer",
                            R.id.fcvFrequentQuestionsError
                        )
                    }
                )
                .commit()
            }
        }
    }
}
