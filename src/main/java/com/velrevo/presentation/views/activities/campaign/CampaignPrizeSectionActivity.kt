/*
 * Hosts a navigation graph and reacts to app-wide events through two subscriptions with different
 * lifetimes. One, made in onCreate and filtered by EventTypeFilter, feeds
 * CampaignPrizeFinishAction until onDestroy clears it; the other, filtered by ExactClassFilter and
 * delivered on the main thread, feeds CampaignPrizeRefreshAction only between onResume and
 * onPause. The view model's modality state is observed alongside through OrderStatusObserver.
 */
package com.velrevo.presentation.views.activities.campaign

import org.koin.androidx.viewmodel.ext.android.getViewModel
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.campaign.callbacks.CampaignPrizeFinishAction
import app.campaign.callbacks.CampaignPrizeRefreshAction
import app.campaign.callbacks.EventTypeFilter
import app.campaign.callbacks.ExactClassFilter
import app.campaign.callbacks.OrderStatusObserver
import app.campaign.callbacks.PrintStackTraceFunction
import app.campaign.callbacks.PrintStackTraceHandler
import com.velrevo.R
import app.events.AppEvents
import app.presentation.applySchedulers
import app.presentation2.StoreChangeViewModel

class CampaignPrizeSectionActivity : AppCompatActivity() {

    val viewModel: StoreChangeViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<StoreChangeViewModel>()
    }
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private var prizeSubscription: io.reactivex.disposables.Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_campaign_prize_section)

        // The cast requires the layout to hold a NavHostFragment under this id; if the lookup
        // returns null or another fragment type, onCreate throws.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fraNavigationAlraVo) as NavHostFragment
        navHostFragment.findNavController()

        viewModel.changeModalityState.observe(this, OrderStatusObserver(this))

        disposables.add(
            AppEvents.applicationEvents
                .applySchedulers()
                .filter(EventTypeFilter)
                .subscribe(
                    CampaignPrizeFinishAction(this),
                    PrintStackTraceFunction,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                )
        )
    }

    override fun onDestroy() {
        // Clearing disposes the finish-event subscription before the activity is torn down, so
        // CampaignPrizeFinishAction is not called on a destroyed activity.
        disposables.clear()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Disposing here pairs with the new subscription made in onResume, so at most one refresh
        // subscriber is live and refresh events are not handled while paused.
        prizeSubscription?.dispose()
    }

    override fun onResume() {
        super.onResume()

        prizeSubscription = AppEvents.applicationEvents
            .filter(ExactClassFilter)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                CampaignPrizeRefreshAction(this),
                PrintStackTraceHandler,
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer()
            )
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
