/*
 * Observes one-shot signal events for the story-with-products screen and swaps the fragment in its
 * container. Started shows loading. Stopped picks a fragment from the type to open and passes the
 * story id and description from the intent. Finished sets not-available texts and shows an empty
 * fragment.
 */
package app.ui.listeners2

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.state.SignalState
import app.evnodor.EmptyStateFragment
import app.evnodor.ProductDetailFragment
import app.evnodor.EvnoDorFragment
import app.util.Event
import utils.BundleBuilder
import com.velrevo.R
import com.velrevo.presentation.views.activities.EvnoDorActivity
import loading.LoadingHelper

class EvnoDorObserver<T>(private val activity: EvnoDorActivity) : Observer<Event<SignalState>> {
    override fun onChanged(value: Event<SignalState>?) {
        // A null event, or a null result from getContentIfNotHandled, is skipped with no change to
        // the UI.
        value?.getContentIfNotHandled()?.also { signalState ->
            when (signalState) {
                is SignalState.Started -> {
                    LoadingHelper.showLoading(activity)
                }
                is SignalState.Stopped -> {
                    activity.run {
                        // A missing intent or missing extras fall back to storyId 0 and an empty
                        // description, so the bundle always holds both keys.
                        val bundle = BundleBuilder.build(
                            "storyId" to (intent?.extras?.getLong("storyId", 0L) ?: 0L),
                            "description" to (intent?.extras?.getString("description", "") ?: "")
                        )

                        // Only "product" and "product_set" receive the bundle. Any other type
                        // opens EmptyStateFragment with no arguments.
                        val fragment: Fragment = when (getTypeToOpen()) {
                            "product" -> ProductDetailFragment().apply {
                                arguments = bundle
                            }
                            "product_set" -> EvnoDorFragment().apply {
                                arguments = bundle
                            }
                            else -> EmptyStateFragment().apply {
                                arguments = null
                            }
                        }

                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.replace(R.id.flContainerStoryWithProducts, fragment)
                        transaction.commit()
                    }

                    LoadingHelper.finishLoading(activity)
                }
                SignalState.Finished -> {
                    LoadingHelper.finishLoading(activity)
                    activity.run {
                        // The singular texts are used for the "product" type and the plural texts
                        // for every other type. They are set before the empty fragment is swapped
                        // in.
                        if (getTypeToOpen() == "product") {
                            getEmptyState().descriptionRes = R.string.title_description_product_not_available
                            getEmptyState().titleRes = R.string.title_product_not_available
                        } else {
                            getEmptyState().descriptionRes = R.string.title_description_products_not_availables
                            getEmptyState().titleRes = R.string.title_products_not_available
                        }

                        val emptyFragment = EmptyStateFragment()
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.replace(R.id.flContainerStoryWithProducts, emptyFragment)
                        transaction.commit()
                    }
                }
            }
        }
    }
}
