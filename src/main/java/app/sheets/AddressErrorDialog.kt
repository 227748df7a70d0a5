package app.sheets

import android.content.Context
import app.addresses.AddressNavigationViewModel
import app.presentation2.UserDataViewModel
import com.velrevo.R
import com.velrevo.presentation.models.Store
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AddressErrorDialog(context: Context) : GeneralFullButtonsSheet(context), KoinComponent {

    /**
     * Both are resolved through Koin on first access, so the graph must be started before either
     * property is read.
     */
    val session by inject<UserDataViewModel>()
    val userRepository by inject<AddressNavigationViewModel>()

    /** The store whose address could not be used, for the button actions. */
    var store: Store? = null

    fun setCurrentStore(store: Store) {
        this.store = store
        // "Enter another address" goes to the address selection or a new address for this store.
        containedAction = AddressNavigationAction(this, store)
        // "Leave a comment" mails the no-coverage comment.
        outlinedAction = NoCoverageEmailAction(this)
    }

    init {
        title = context.getString(R.string.title_we_are_sorry)
        // No actions are set here; callers attach AddressNavigationAction and
        // NoCoverageEmailAction as the button handlers.
        containedText = context.getString(R.string.btn_enter_another_address)
        outlinedText = context.getString(R.string.btn_leave_comment)
    }
}
