/*
 * Drives the setup steps of the banner detail screen: each init state does its own work and then
 * runs that state's task. The process step shows loading. The UI step attaches the presenter as
 * the list adapter. The listener step wires the view-more and search clicks and the back button.
 */
package app.banner

import androidx.lifecycle.Observer
import app.json.ErrorConsumer
import loading.LoadingHelper
import app.state.InitStepState
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding3.view.clicks

class BannerStateObserver(
    private val owner: BannerDetailFragment
) : Observer<InitStepState> {

    override fun onChanged(state: InitStepState?) {
        when (state) {
            is InitStepState.InitProcess -> {
                LoadingHelper.showLoading(owner)
                state.task.execute()
            }
            is InitStepState.InitUI -> {
                // The adapter is assigned before the state's task runs.
                owner.binding.rcvBannerDetail.adapter = owner.presenter
                state.task.execute()
            }
            is InitStepState.InitListeners -> {
                val actualBinding = owner.binding

                // Clicks are throttled to one per 500 ms
                owner.disposables.add(actualBinding.txvViewMoreBannerDetail.clicks()
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(ToggleViewMoreConsumer(owner), ErrorConsumer, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))

                // Both subscriptions go into the fragment's disposables so they can be disposed
                // together. Errors go to ErrorConsumer, and the completion and subscription
                // handlers do nothing.
                owner.disposables.add(actualBinding.imvSearchMultimediaBanner.clicks()
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(OpenSearchConsumer(owner), ErrorConsumer, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))

                actualBinding.btnBack.setOnClickListener(BackClickListener(owner))

                state.task.execute()
            }
            null -> Unit
        }
    }

}
