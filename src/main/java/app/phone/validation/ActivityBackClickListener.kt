/*
 * Forwards any click to the fragment's activity back press, if attached.
 */
package app.phone.validation

import android.view.View

class ActivityBackClickListener(val fragment: ValidationCodeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.activity?.onBackPressed()
    }
}
