/*
 * Drives the score screen from expectation-state updates. Idle and loading states show the loading
 * indicator, and an unanswered state closes the activity. A response builds the score navigation
 * graph in code, choosing its start screen and adding default arguments taken from the activity
 * and its intent extras. Once the graph is set, it subscribes to score events and stores the
 * subscription in the activity's disposable field.
 */
package app.ui.listeners2

import androidx.lifecycle.Observer
import androidx.navigation.NavArgument
import androidx.navigation.findNavController
import com.velrevo.R
import com.velrevo.presentation.views.activities.ScoreActivity
import com.velrevo.presentation.models.orderScore.BadRatingModel
import com.velrevo.domain.models.orderScore.PositiveQuestionsAndAnswers
import loading.LoadingHelper
import app.review.ExpectativeState
import app.events.ScoreEvents
import app.json.ErrorConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ScoreStateObserver(
    val activity: ScoreActivity
) : Observer<Any> {
    override fun onChanged(newState: Any) {
        when (val state = newState as ExpectativeState) {
            is ExpectativeState.Idle, is ExpectativeState.Loading -> {
                LoadingHelper.showLoading(activity)
            }

            is ExpectativeState.Unanswered -> {
                LoadingHelper.hideLoading(activity)
                activity.finish()
            }

            is ExpectativeState.ResponseExpectative -> {
                LoadingHelper.hideLoading(activity)
                // This is stored before the start destination is chosen, because that choice reads
                // it back from the activity.
                activity.existExpectativeAnswer = state.existExpectativeAnswer
                val bottomNavSheetNavController = activity.findNavController(R.id.fNavigationScore)
                val graphInflater = bottomNavSheetNavController.navInflater.inflate(R.navigation.nav_graph_score)
                // A positive score starts at the expectation screen when an expectation answer
                // exists, and at the order status screen otherwise; any non-positive score starts
                // at the negative score screen.
                graphInflater.setStartDestination(
                    if (activity.isPositiveScore) {
                        if (activity.existExpectativeAnswer) {
                            R.id.expectativeFragment
                        } else {
                            R.id.orderStatusScoreFragment
                        }
                    } else {
                        R.id.negativeScoreFragment
                    }
                )
                // Each argument is built only when its source value is present, and it is set as a
                // default value so fragments can read it without navigation passing it.
                val orderIdArgument = activity.orderId?.let {
                    NavArgument.Builder().setDefaultValue(it).build()
                }
                val badRatingArgument = activity.intent.extras?.getParcelable<BadRatingModel>("badRatingData")?.let {
                    NavArgument.Builder().setDefaultValue(it).build()
                }
                val questionsAndAnswersArgument = activity.intent.extras
                    ?.getParcelable<PositiveQuestionsAndAnswers>("questions_and_answers")?.let {
                        NavArgument.Builder().setDefaultValue(it).build()
                    }
                val sourceArgument = activity.source?.let {
                    NavArgument.Builder().setDefaultValue(it).build()
                }
                val secondSourceArgument = activity.source?.let {
                    NavArgument.Builder().setDefaultValue(it).build()
                }
                val secondOrderIdArgument = activity.orderId?.let {
                    NavArgument.Builder().setDefaultValue(it).build()
                }
                // Bundle.getInt returns 0 for a missing key, so this argument is added whenever
                // the intent has any extras.
                val generalStarsArgument = activity.intent.extras?.getInt("general_starts")?.let {
                    NavArgument.Builder().setDefaultValue(it).build()
                }
                orderIdArgument?.let { graphInflater.addArgument("order_id", it) }
                badRatingArgument?.let { graphInflater.addArgument("badRatingData", it) }
                questionsAndAnswersArgument?.let { graphInflater.addArgument("questions_and_answers", it) }
                sourceArgument?.let { graphInflater.addArgument("source", it) }
                secondSourceArgument?.let { graphInflater.addArgument("source", it) }
                secondOrderIdArgument?.let { graphInflater.addArgument("order_id", it) }
                generalStarsArgument?.let { graphInflater.addArgument("general_starts", it) }
                // The graph is given its start destination and arguments before setGraph, so the
                // controller uses them when it opens the start screen.
                bottomNavSheetNavController.setGraph(graphInflater, null)
                // Score events are subscribed on the io scheduler and delivered on the main thread
                // to ScoreStateConsumer, and errors go to the shared ErrorConsumer instance.
                activity.disposable = ScoreEvents.scoreEvents
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ScoreStateConsumer(activity), ErrorConsumer.instance)
            }
        }
    }

}
