/*
 * Returns the Koin container a component resolves from, through Koin's Android getKoin extension,
 * for callers that cannot use that extension directly.
 */
package injection

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin

/** The Koin application that an Android component resolves its dependencies from. */
object KoinContextHolder {
    fun getKoin(component: ComponentCallbacks): Koin = component.getKoin()
}
