/*
 * Lets the user edit the account email. onViewCreated fills the field from the activity-shared
 * userProfile, then hands the fragment to separate objects that react to the screen-local edit
 * LiveData, the toolbar back button, throttled save clicks and typing. Both the LiveData observer
 * and the click subscription end with the view and are created again on the next onViewCreated.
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
import kotlinx.android.synthetic.main.fragment_edit_user_email.*
import io.reactivex.disposables.CompositeDisposable as b_2
import app.ui.helpers.addTextChangedCallback
import app.json.ErrorConsumer
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.presentation2.CartState
import io.reactivex.internal.functions.Functions as a_2
import app.account4.EditUserEmailBackClickListener
import app.account4.EditUserEmailStateObserver
import app.account4.EditUserEmailTextWatcher
import app.account4.EmailSaveConsumer

class EditUserEmailFragment : Fragment() {

    val userProfile: EmptyStateViewModel by sharedViewModel()
    val viewModel: CartState by viewModel()
    /**
     * Holds the save-click subscription; it is cleared rather than disposed in onDestroyView so it
     * can take a new one when the view is recreated.
     */
    private val disposables: b_2 = b_2()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_edit_user_email, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the text callback is attached below, so this initial value is not reported to
        // it.
        tieUserEmail.setText(userProfile.email)
        viewModel._editUserNameAndEmailLiveData.observe(viewLifecycleOwner, EditUserEmailStateObserver(this))
        tbEditUserEmail.setNavigationOnClickListener(EditUserEmailBackClickListener(this))
        // Only the first click in each 500 ms window reaches EmailSaveConsumer; taps at 0, 200 and
        // 600 ms reach it at 0 and 600 ms.
        disposables.add(btnSaveUserData.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(EmailSaveConsumer(this), ErrorConsumer, a_2.EMPTY_ACTION, a_2.emptyConsumer()))
        tieUserEmail.addTextChangedCallback(EditUserEmailTextWatcher(this))
    }

    fun findCachedViewById(id: Int): View? = view?.findViewById(id)
}
