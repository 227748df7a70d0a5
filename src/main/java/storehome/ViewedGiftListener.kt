/*
 * An Rx consumer that ignores the emitted value and, only while the fragment has an activity,
 * launches the campaign activity.
 */
package storehome

import app.util2.BundleBuilder
import io.reactivex.functions.Consumer

/** A tap on the department's gift opens the store's prize campaigns, as the departments tab does. */
class ViewedGiftListener<T>(private val host: ShelvesFragment) : Consumer<T> {
    override fun accept(t: T) {
        host.activity?.let { with(BundleBuilder) { it.launchCampaignActivity() } }
    }
}
