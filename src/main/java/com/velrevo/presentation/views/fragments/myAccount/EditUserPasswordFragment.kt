/*
 * Lets the user enter and confirm a new password. No field is prefilled, save clicks are throttled
 * and held in disposables, each password field gets its own text callback, and the profile
 * LiveData is observed for the view's lifetime. The companion's updateSaveButtonEnabled recomputes
 * the save button's enabled state from both fields on each call.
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
import kotlinx.android.synthetic.main.fragment_edit_user_password.*
import io.reactivex.disposables.CompositeDisposable as b_2
import app.ui.helpers.addTextChangedCallback
import app.json.ErrorConsumer
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.presentation2.CartState
import io.reactivex.internal.functions.Functions as a_2
import app.account4.EditUserPasswordBackClickListener
import app.account4.EditUserPasswordConfirmLambda
import app.account4.EditUserPasswordFirstLambda
import app.account4.EditUserPasswordSaveConsumer
import app.account4.EditUserPasswordStateObserver

class EditUserPasswordFragment : Fragment() {

    val viewModel: CartState by viewModel()
    val userProfile: EmptyStateViewModel by sharedViewModel()
    /**
     * Cleared in onDestroyView so the click subscription does not outlive the view; clearing keeps
     * it usable for the next onViewCreated.
     */
    private val disposables = b_2()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_edit_user_password, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tbEditUserPassword.setNavigationOnClickListener(EditUserPasswordBackClickListener(this))
        // throttleFirst forwards only the first click per 500 ms, so repeated taps inside that
        // window produce one EditUserPasswordSaveConsumer call.
        disposables.add(
            btnSaveUserData.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(EditUserPasswordSaveConsumer(this), ErrorConsumer, a_2.EMPTY_ACTION, a_2.emptyConsumer()))
        tieUserPassword.addTextChangedCallback(EditUserPasswordFirstLambda(this))
        tieUserConfirmPassword.addTextChangedCallback(EditUserPasswordConfirmLambda(this))
        // Registered with viewLifecycleOwner, so the observer is removed when the view is
        // destroyed and is not duplicated after recreation.
        viewModel._profileLiveData.observe(viewLifecycleOwner, EditUserPasswordStateObserver(this))
    }
    
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    companion object {
        // Saving is allowed once both password fields contain text
        @JvmStatic
        fun updateSaveButtonEnabled(fragment: EditUserPasswordFragment) {
            // Whitespace is trimmed only for this check: a field holding just spaces counts as
            // empty, so input of abc and three spaces leaves the button disabled.
            val enabled: Boolean =
                !fragment.tieUserPassword.text?.trim().isNullOrEmpty() &&
                !fragment.tieUserConfirmPassword.text?.trim().isNullOrEmpty()
            fragment.btnSaveUserData.isEnabled = enabled
        }
    }
}
