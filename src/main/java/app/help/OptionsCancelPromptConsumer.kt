/*
 * Rx consumer that ignores its Unit value and asks the fragment's cancelViewModel to loadOptions
 * on every emission.
 */
package app.help

import io.reactivex.functions.Consumer
import com.velrevo.presentation.views.fragments.helpcenter.OptionsCancelFragment

/**
 * The retry button loads the reasons again.
 */
class OptionsCancelPromptConsumer(private val fragment: OptionsCancelFragment) : Consumer<Unit> {
    override fun accept(t: Unit) {
        fragment.cancelViewModel.loadOptions()
    }
}
