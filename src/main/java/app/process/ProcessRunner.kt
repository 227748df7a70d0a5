/*
 * Runs a fixed list of process steps in one coroutine, handing each step the event returned by the
 * step before it. Of the lifecycle callbacks, only destroy does anything: it cancels the stored
 * job.
 */
package app.process

import android.content.Intent
import app.credits.AppUtils
import app.navigation.drawer.PresenterLifecycle
import kotlinx.coroutines.CoroutineScope as AppCoroutineScope
import kotlinx.coroutines.Job as CoroutineJob

class ProcessRunner(
    private val scope: AppCoroutineScope,
    private val processes: List<ProcessStep>
) : PresenterLifecycle {

    private var job: CoroutineJob? = null

    /**
     * Each call overwrites the stored job with the latest launch. With an empty step list, the
     * coroutine ends at once.
     */
    fun launch(action: ScreenEvent) {
        job = AppUtils.launchCoroutine(scope) {
            var lastAction = action
            processes.forEach {
                lastAction = it.execute(lastAction)
            }
        }
    }

    override fun onStart() {
    }

    override fun setupNavigation() {
    }

    override fun onStop() {
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
    }

    override fun onBackPressed() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
        job?.cancel()
    }
}
