/*
 * A bottom-sheet dialog showing a notice to take into account, stretched to full width. Callers
 * observe resultEvent for the acknowledgement and can add subscriptions to `disposables`, which
 * are cleared when the window detaches.
 */
package app.sheets

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velrevo.R
import io.reactivex.disposables.CompositeDisposable
import app.util.Event

class ToTakeIntoAccountDialog(context: Context) : BottomSheetDialog(context) {

	val resultEvent = MutableLiveData<Event<Unit>>()

	val disposables: CompositeDisposable by lazy { CompositeDisposable() }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.dialog_to_take_into_account)
		window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
	}

	override fun onDetachedFromWindow() {
		// clear rather than dispose, so the container still accepts subscriptions if the dialog is
		// shown again.
		disposables.clear()
		super.onDetachedFromWindow()
	}
}
