/*
 * Click listener that pops the parent fragment manager's back stack. The pop is queued and does
 * not run inside onClick.
 */
package app.help

import android.view.View
import com.velrevo.presentation.views.fragments.helpcenter.ForgotSomeProductsFragment

/**
 * The toolbar's back arrow leaves the sub menu for the list of cancel reasons.
 */
class ForgotProductsBackClickListener(private val fragment: ForgotSomeProductsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.parentFragmentManager.popBackStack()
    }
}
