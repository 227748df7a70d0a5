/*
 * Rx consumer that ignores the emitted item and uses BundleBuilder's extension to launch the
 * search activity for the host's current storeType.
 */
package storehome

import androidx.constraintlayout.widget.Group
import app.util2.BundleBuilder
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer as Consumer2

class ActivityLaunchConsumer<T>(
    groups: Group,
    disposables: CompositeDisposable,
    someValue: Long,
    private val host: ShelvesFragment
) : Consumer2<T> {
    override fun accept(t: T) {
        // Does nothing once the fragment is detached and activity is null.
        host.activity?.let {
            val storeType = host.storeType
            with(BundleBuilder) { it.launchSearchActivity(storeType) }
        }
    }
}
