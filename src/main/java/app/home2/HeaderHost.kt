/*
 * A minimal host for header presenters: a lifecycle owner plus its fragment activity.
 */
package app.home2

import androidx.fragment.app.FragmentActivity
import app.navigation.drawer.LifecycleOwnerProvider

interface HeaderHost : LifecycleOwnerProvider {

    val activity: FragmentActivity

}
