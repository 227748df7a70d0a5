/*
 * Each emission, whatever its value, opens the session's help URL with an ACTION_VIEW intent
 * started from the code fragment.
 */
package app.phone.validation

import android.content.Intent
import android.net.Uri
import io.reactivex.functions.Consumer as d_2

class OpenUriConsumer<T: Any>(private val pinFragment: ValidationCodeFragment) : d_2<T> {
    override fun accept(t: T?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(pinFragment.sessionViewModel.getHelpUrl()))
        pinFragment.startActivity(intent)
    }
}
