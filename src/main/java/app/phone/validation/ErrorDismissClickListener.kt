/*
 * Click handler that hides the request-new-code screen's error-response layout, looked up from the
 * fragment on each click.
 */
package app.phone.validation

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrevo.R
import views.hide

class ErrorDismissClickListener(private val fragment: RequestNewCodeFragment) : View.OnClickListener {

    private val layoutErrorResponse: ConstraintLayout
        get() = fragment.findCachedViewById(R.id.layoutErrorResponse) as ConstraintLayout

    override fun onClick(v: View?) {
        layoutErrorResponse.hide()
    }
}
