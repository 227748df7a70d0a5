/*
 * Full-screen dialog that reports a deep link that could not be found, naming it in its message,
 * and closes from either its button or its toolbar. Callers set the title and dismiss action
 * before the view is created, because the title is read only in onViewCreated. Button clicks pass
 * through an Rx subscription held in a composite disposable that is disposed with the view, while
 * the toolbar uses a plain listener. Both paths dismiss first and then call the action.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import app.json.ErrorConsumer
import com.velrevo.R
import io.reactivex.disposables.CompositeDisposable
import com.jakewharton.rxbinding3.view.clicks
import functions.RxFunctions
import java.util.concurrent.TimeUnit

class DeepLinkErrorDialog : DialogFragment() {

    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    private var title: String = ""

    @JvmField
    var dismissAction: (() -> Unit)? = null

    fun setDismissAction(action: () -> Unit) {
        dismissAction = action
    }

    fun setTitle(title: String) {
        this.title = title
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_deep_link_error, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val description = requireView().findViewById<AppCompatTextView>(R.id.txvTitleDeepLink)!!
        description.text = getString(R.string.title_deep_link_not_found, title)
        val btnUnderstand = requireView().findViewById<AppCompatButton>(R.id.btnUnderstand)!!
        disposables.add(
            btnUnderstand.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(
                    DeepLinkDismissConsumer(this),
                    ErrorConsumer,
                    RxFunctions.EMPTY_ACTION,
                    RxFunctions.EMPTY_CONSUMER
                )
        )
        requireView().findViewById<Toolbar>(R.id.tbDeepLinkNotFound)!!
            .setNavigationOnClickListener(DeepLinkDismissClickListener(this))
    }

    override fun getTheme(): Int = R.style.FullScreenDialog

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
