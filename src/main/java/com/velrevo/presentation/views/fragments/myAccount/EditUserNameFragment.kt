/*
 * Lets the user edit first and last name with the same wiring as the email screen. The fields are
 * filled from the activity-shared userProfile, the edit LiveData gets a view-scoped observer, save
 * clicks are throttled and held in disposables, and each field has its own text callback. The
 * companion's updateSaveButton reads the current fields and the stored profile on each call and
 * decides whether the save button is enabled.
 */
package com.velrevo.presentation.views.fragments.myAccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.velrevo.R
import com.jakewharton.rxbinding3.view.clicks
import app.account.viewmodels.EmptyStateViewModel
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_edit_user_name.*
import io.reactivex.disposables.CompositeDisposable as b_2
import app.ui.helpers.addTextChangedCallback
import app.json.ErrorConsumer
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.presentation2.CartState
import io.reactivex.internal.functions.Functions as a_2
import app.account4.EditUserNameBackClickListener
import app.account4.EditUserNameFirstLambda
import app.account4.EditUserNameLastLambda
import app.account4.EditUserNameSaveConsumer
import app.account4.EditUserNameStateObserver
import app.checkout.callbacks.getTrimmedText

class EditUserNameFragment : Fragment() {

    val viewModel: CartState by viewModel()
    val userProfile: EmptyStateViewModel by sharedViewModel()
    private val disposables: b_2 = b_2()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_edit_user_name, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the text callbacks are attached, so filling the fields does not reach them.
        populateFields()
        viewModel._editUserNameAndEmailLiveData.observe(viewLifecycleOwner, EditUserNameStateObserver(this))
        tbEditUserName.setNavigationOnClickListener(EditUserNameBackClickListener(this))
        // throttleFirst lets one click through per 500 ms window, so a quick double tap gives
        // EditUserNameSaveConsumer a single click.
        disposables.add(
            btnSaveUserData.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(EditUserNameSaveConsumer(this), ErrorConsumer, a_2.EMPTY_ACTION, a_2.emptyConsumer()))
        tieUserFirstName.addTextChangedCallback(EditUserNameFirstLambda(this))
        tieUserLastName.addTextChangedCallback(EditUserNameLastLambda(this))
    }

    /**
     * Copies the stored names into the fields; it does not update the save button itself.
     */
    fun populateFields() {
        tieUserFirstName.setText(userProfile.firstName)
        tieUserLastName.setText(userProfile.lastName)
    }

    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    companion object {
        // Saving is allowed only for filled, changed names of at least three characters
        @JvmStatic
        fun updateSaveButton(fragment: EditUserNameFragment) {
            val editedUserFirstName = getTrimmedText(fragment.tieUserFirstName, "tieUserFirstName")
            val editedUserLastName = getTrimmedText(fragment.tieUserLastName, "tieUserLastName")
            // The raw field text is trimmed here, so a field holding only spaces counts as empty
            // and disables saving.
            if (fragment.tieUserFirstName.text?.trim().isNullOrEmpty() || fragment.tieUserLastName.text?.trim().isNullOrEmpty()) {
                fragment.btnSaveUserData.isEnabled = false
                return
            }
            if (editedUserFirstName == fragment.userProfile.firstName && editedUserLastName == fragment.userProfile.lastName) {
                fragment.btnSaveUserData.isEnabled = false
                return
            }
            if (editedUserFirstName.length < 3 || editedUserLastName.length < 3) {
                fragment.btnSaveUserData.isEnabled = false
                return
            }
            fragment.btnSaveUserData.isEnabled = true
        }
    }
}
