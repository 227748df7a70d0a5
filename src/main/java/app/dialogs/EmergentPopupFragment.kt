/*
 * Popup fragment that shows a banner image and closes when either of its buttons is tapped.
 * onViewCreated loads the "image" argument with Glide and turns each button's clicks into a
 * throttled Rx stream that dismisses the fragment. onDestroyView clears the shared
 * CompositeDisposable so no stream outlives its view.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.velrevo.R
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding3.view.clicks

class EmergentPopupFragment : DialogFragment() {

    /**
     * Lazy, so it is created on first use. clear() rather than dispose() keeps it usable if the
     * view is recreated.
     */
    private val viewModel: io.reactivex.disposables.CompositeDisposable by lazy { io.reactivex.disposables.CompositeDisposable() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_emergent_popup, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Image loading is skipped when the fragment has no context.
        context?.let { context ->
            Glide.with(context)
                    .load(arguments?.getString("image"))
                    .into(requireView().findViewById<AppCompatImageView>(R.id.imvBanner)!!)
        }

        // A click on either button closes the popup
        (requireView().findViewById<AppCompatButton>(R.id.btnConfirm)!!).clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(ConfirmClickConsumer<Unit>(this), app.json.ErrorConsumer, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
            .also {
                // throttleFirst passes a click, then drops any others within 500 ms. Clicks at 0,
                // 200 and 600 ms therefore act at 0 and 600. Adding the disposable here lets
                // onDestroyView cancel it.
                viewModel.add(it)
            }

        (requireView().findViewById<AppCompatImageView>(R.id.btnClose)!!).clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(CloseClickConsumer<Unit>(this), app.json.ErrorConsumer, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
            .also {
                viewModel.add(it)
            }
    }

}
