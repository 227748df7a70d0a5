/*
 * What the delivery title presenter needs from its screen: the tappable title, the activity used
 * for resources and navigation, and an optional email intent.
 */
package app.home2

import android.content.Intent
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import app.navigation.drawer.LifecycleOwnerProvider

interface DeliveryEtaView : LifecycleOwnerProvider {

    val titleView: AppCompatTextView

    val activity: FragmentActivity

    val emailIntent: Intent?
}
