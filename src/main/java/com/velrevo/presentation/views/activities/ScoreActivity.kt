/*
 * Runs the order rating screen: it reads the order id, source and positive flag from intent
 * extras, then loads the positive answers and wires both view models' state to listener objects
 * that drive the screen. Answer state comes from PositiveScoreViewModel, while OrderScoreViewModel
 * reports save results and errors. The retry and dismiss buttons of the error layout feed
 * throttled Rx subscriptions held in one CompositeDisposable, which onDestroy clears. The toolbar
 * close item asks for confirmation through CloseRateDialog, and the progress bar and positive flag
 * choose the wording and the exit action.
 */
package com.velrevo.presentation.views.activities

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.R
import app.dialogs.CloseRateDialog
import app.ui.helpers.supportedCountryCode
import app.json.ErrorConsumer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_score.*
import app.ui.listeners2.ScoreBackClickListener
import app.ui.listeners2.ScoreEventObserver
import app.ui.listeners2.ScoreExitAction
import app.ui.listeners2.ScoreSendingErrorConsumer
import app.ui.listeners2.ScoreSendingErrorDismissConsumer
import app.ui.listeners2.ScoreStateObserver
import app.ui.listeners2.ScoreStateObserver2
import app.orderscore.OrderScoreViewModel
import app.orderscore.PositiveScoreViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.analytics.events.RatingTracker
import java.util.Locale
import java.util.concurrent.TimeUnit

class ScoreActivity : AppCompatActivity() {

    private val viewModel: PositiveScoreViewModel by viewModel()
    val errorViewModel: OrderScoreViewModel by viewModel()
    private val analytics: RatingTracker by inject()
    /**
     * Bundle.getLong returns 0 for a missing key, so this is null only when the intent has no
     * extras at all.
     */
    val orderId: Long?
        get() {
            val extras = intent.extras
            return extras?.getLong("order_id")
        }

    val source: Int?
        get() {
            val extras = intent.extras
            return extras?.getInt("source")
        }

    var disposable: Disposable? = null
    val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    val isPositiveScore: Boolean
        get() = intent.extras?.getBoolean("is_positive_score", false) ?: false

    var isScoreSent: Boolean = false

    /**
     * The close menu item is hidden while this equals 5.
     */
    var scoreStatus: Int = 1

    /** Whether the score starts at the expectations step; set once the answers are known. */
    var existExpectativeAnswer: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_score)
        setSupportActionBar(tbOrderScore)

        supportActionBar?.apply {
            title = ""
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        txvTitleToolbar.text = getString(R.string.score_activity_title_what_did_you_have_problems_with)
        tbOrderScore.setNavigationOnClickListener(ScoreBackClickListener(this))

        // The observer is registered before the answers are requested, so the first emission is
        // not missed.
        viewModel.answersLiveData.observe(this, ScoreStateObserver(this))

        // With no extras the screen finishes at once. Otherwise the answers are requested for the
        // device country, lower-cased with the root locale so the result does not depend on the
        // user's locale rules.
        orderId?.let {
            viewModel.getPositiveAnswers(supportedCountryCode(Locale.getDefault().country.toLowerCase(Locale.ROOT)))
        } ?: finish()

        errorViewModel._orderScoreResponseState.observe(this, ScoreEventObserver(this))
        errorViewModel._saveScoreState.observe(this, ScoreStateObserver2(this))

        // throttleFirst keeps the first tap and drops any tap in the next 500 ms, so a double tap
        // starts one retry. Stream errors go to the shared ErrorConsumer.
        disposables.add(
            btnRetry.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(ScoreSendingErrorConsumer(this), ErrorConsumer.instance)
        )

        disposables.add(
            imvCloseLayoutError.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(ScoreSendingErrorDismissConsumer(this), ErrorConsumer.instance)
        )
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.order_score_menu, menu)
        menu?.run {
            findItem(R.id.mCloseOrderScore)
                ?.apply {
                    // This is evaluated when the menu is built, so a later change to scoreStatus
                    // only shows up once the menu is rebuilt.
                    isVisible = scoreStatus != 5
                }
        }
        return true
    }

    override fun onDestroy() {
        // The separately held disposable is disposed if one was assigned, then clear() disposes
        // every subscription added in onCreate.
        disposable?.dispose()
        disposables.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.mCloseOrderScore) {
            val progress = pbOrderScore.progress

            // A positive score past the first step, for example progress 3, gets the "not finished
            // yet" dialog with the true exit action. Progress 0 or 1, or any non-positive score,
            // gets the "rate later" dialog with false.
            if (progress > 1 && isPositiveScore) {
                CloseRateDialog(this,
                        getString(R.string.title_you_havent_finished_yet),
                        getString(R.string.description_are_you_sure_to_finish_this_rate),
                        ScoreExitAction(this, true))
                        .show()
            } else {
                CloseRateDialog(this,
                        getString(R.string.description_are_you_sure_to_finish_this_rate),
                        getString(R.string.description_you_can_rate_late),
                        ScoreExitAction(this, false))
                        .show()
            }
        }

        // Every item counts as handled; the up arrow is already served by the navigation listener
        // set in onCreate.
        return true
    }

    fun sendRating(comments: String? = "") {
        // A source of 1 is reported as the skip button. A null orderId is sent as the text "null".
        val btnSkipPressed = (source == 1)
        analytics.trackOrderRated(orderId.toString(), btnSkipPressed, comments)
    }
}
