/*
 * Click listener that finishes the hosting activity; if the fragment is detached, activity is null
 * and the click does nothing.
 */
package app.help

import android.view.View
import com.velrevo.presentation.views.fragments.helpcenter.OptionsCancelFragment

/**
 * The toolbar's back arrow closes the cancel-order screen.
 */
class OptionsCancelCloseClickListener(private val fragment: OptionsCancelFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.activity?.finish()
    }
}
