/*
 * Sends any click, even with a null view, to the activity's back press.
 */
package app.phone.validation

import android.view.View

class ToolbarBackClickListener(val fragment: ValidationCodeFragment): View.OnClickListener{
    override fun onClick(v: View?) {
        fragment.activity?.onBackPressed()
    }
}
