/*
 * When loading user data succeeds, this fills the first name, last name and email fields and hides
 * their three layouts. Other results and null leave the form untouched.
 */
package app.checkout.callbacks

import android.view.View
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.velrevo.R
import com.velrevo.presentation.views.activities.checkout.ShippingDataActivity
import app.state.UserDataResult

class ShippingDataObserver<T>(
    val activity: ShippingDataActivity
) : Observer<T> {

    override fun onChanged(userDataResult: T) {
        // A non-null value of another type throws ClassCastException here. The safe call below
        // skips null.
        userDataResult as UserDataResult?
        (userDataResult as UserDataResult?)?.run {
            if (this is UserDataResult.Success) {
                activity.findViewById<TextInputEditText>(R.id.tieFirstName)!!.setText(userData.name)
                activity.findViewById<TextInputEditText>(R.id.tieLastName)!!.setText(userData.lastName)
                activity.findViewById<TextInputEditText>(R.id.tieEmail)!!.setText(userData.email)
                // Only the layouts are hidden, so the text set above stays in the edit fields.
                activity.findViewById<TextInputLayout>(R.id.tilFirstName)!!.visibility = View.GONE
                activity.findViewById<TextInputLayout>(R.id.tilLastName)!!.visibility = View.GONE
                activity.findViewById<TextInputLayout>(R.id.tilEmail)!!.visibility = View.GONE
            }
        }
    }

}
