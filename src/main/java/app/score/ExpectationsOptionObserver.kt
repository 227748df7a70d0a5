/*
 * Enables the expectations next button on every change of the observed value, whatever that value
 * holds; nothing here disables it again.
 */
package app.score

import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import com.velrevo.R
import com.velrevo.presentation.views.fragments.score.ExpectationsFragment

class ExpectationsOptionObserver<T>(private val fragment: ExpectationsFragment) : Observer<T> {

    override fun onChanged(t: T) {
        val btnNext: AppCompatButton = fragment.findCachedViewById(R.id.btnNextExpectativeScore) as AppCompatButton
        btnNext.isEnabled = true
    }
}
