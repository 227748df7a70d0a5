/*
 * Shows the session user's name, email and phone in editable rows, plus a password row, and routes
 * each row's action tap to its own consumer. onViewCreated copies the session user into the
 * activity-shared state, renders the rows, shows a one-time message for a pending result code and
 * starts observing phone-edit results. onResume subscribes the four action clicks into one
 * CompositeDisposable, which onPause clears, and posts a pending phone update once. The shared
 * state carries resultCode and phoneUpdated, which this fragment reads and then resets.
 */
package com.velrevo.presentation.views.fragments.myAccount

import app.analytics.events.CreditCardTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import com.velrevo.presentation.models.myAccount.PhoneNumberData
import com.velrevo.presentation.views.customViews.CustomViewEditUserData
import com.jakewharton.rxbinding3.view.clicks
import app.json.ErrorConsumer
import views.hide
import java.util.concurrent.TimeUnit
import listeners.NavigationClickListener
import listeners.ToolbarNavigationListener
import listeners.UserPersonalDataEmailConsumer
import app.account4.UserPersonalDataNameConsumer
import listeners.UserPersonalDataPasswordConsumer
import listeners.UserPersonalDataPhoneConsumer
import listeners.UserPersonalDataStateObserver
import io.reactivex.disposables.CompositeDisposable as b_2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import io.reactivex.internal.functions.Functions as a_2
import app.account.viewmodels.EmptyStateViewModel
import app.presentation2.CartState

class UserPersonalDataFragment : Fragment() {
    /**
     * Scoped to this fragment through viewModel(). It supplies the session user, the phone post
     * call and the phone-edit LiveData observed in onViewCreated.
     */
    val editUserDataUseCase: CartState by viewModel()
    /**
     * Obtained with sharedViewModel(), so it is the activity-scoped instance and keeps its fields
     * when this fragment is recreated. It holds the displayed user fields and the one-shot values
     * read below.
     */
    val userPersonalDataState: EmptyStateViewModel by sharedViewModel()
    val viewModel: CreditCardTracker by inject()
    /**
     * Created on first access. clear() in onPause disposes the click subscriptions but leaves this
     * container usable for the next onResume.
     */
    val disposables: b_2 by lazy {
        b_2()
    }

    companion object {
        /**
         * resultCode is reset to this value after it is read, so no snackbar case matches on the
         * next view creation.
         */
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_user_personal_data, container, false)
    }

    override fun onPause() {
        super.onPause()
        disposables.clear()
    }

    override fun onResume() {

        super.onResume()
        // onResume runs after onViewCreated, so this listener replaces the
        // ToolbarNavigationListener set there each time the fragment resumes.
        requireView().findViewById<MaterialToolbar>(R.id.tbUserPersonalData)!!
            .setNavigationOnClickListener(NavigationClickListener(this))
        // Each row's action is a MaterialTextView inside its CustomViewEditUserData. throttleFirst
        // passes the first tap and drops further taps for 500 ms, so taps at 0, 200 and 600 ms
        // emit at 0 and 600. subscribe takes onNext, onError, onComplete and onSubscribe in that
        // order, and errors go to ErrorConsumer.
        disposables.add(
            (requireView().findViewById<CustomViewEditUserData>(R.id.editUserDataItemName)!!
                    .findViewById<MaterialTextView>(R.id.txvFieldAction)!!).clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(
                    UserPersonalDataNameConsumer(this),
                    ErrorConsumer,
                    a_2.EMPTY_ACTION,
                    a_2.emptyConsumer()
                )
        )
        disposables.add(
            (requireView().findViewById<CustomViewEditUserData>(R.id.editUserDataItemEmail)!!
                    .findViewById<MaterialTextView>(R.id.txvFieldAction)!!).clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(
                    UserPersonalDataEmailConsumer(this),
                    ErrorConsumer,
                    a_2.EMPTY_ACTION,
                    a_2.emptyConsumer()
                )
        )
        disposables.add(
            (requireView().findViewById<CustomViewEditUserData>(R.id.editUserDataItemPhoneNumber)!!
                    .findViewById<MaterialTextView>(R.id.txvFieldAction)!!).clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(
                    UserPersonalDataPhoneConsumer(this),
                    ErrorConsumer,
                    a_2.EMPTY_ACTION,
                    a_2.emptyConsumer()
                )
        )
        // onViewCreated calls hide() only on the email and phone actions, so this password action
        // is left as it is.
        disposables.add(
            (requireView().findViewById<CustomViewEditUserData>(R.id.editUserDataItemPassword)!!
                    .findViewById<MaterialTextView>(R.id.txvFieldAction)!!).clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(
                    UserPersonalDataPasswordConsumer(this),
                    ErrorConsumer,
                    a_2.EMPTY_ACTION,
                    a_2.emptyConsumer()
                )
        )
        // The flag is cleared before posting, so the pending phone update is sent once rather than
        // on every later resume.
        if (userPersonalDataState.phoneUpdated) {
            userPersonalDataState.phoneUpdated = false
            // Example: prefix "+1" and phone "5550100" with no token give "+15550100" as the first
            // field, while with a token the phone is passed as is. If phoneNumberData is null, a
            // default PhoneNumberData() and an empty string are posted.
            val phone = userPersonalDataState.phoneNumberData
            // Without a token the full number goes out as "infobip", otherwise as "whatsapp"
            editUserDataUseCase.postPhoneNumber(phone?.let {
                val phoneData = if (phone.token.isNullOrEmpty()) {
                    PhoneNumberData(
                        "${it.phonePrefix}${it.phone}",
                        it.phonePrefix,
                        "",
                        "infobip"
                    )
                } else {
                    PhoneNumberData(it.phone, it.phonePrefix, "", "whatsapp")
                }
                phoneData
            } ?: PhoneNumberData(), phone?.phone ?: "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateUserDataViews()
        // Only the three listed codes show a message. Any other value, DEFAULT_VALUE included,
        // shows nothing.
        when (userPersonalDataState.resultCode) {
            1141 -> {
                showSnackbar(getString(R.string.description_updated_name))
            }

            1142 -> {
                showSnackbar(getString(R.string.description_updated_email))
            }

            1143 -> {
                showSnackbar(getString(R.string.description_updated_password))
            }
        }

        // Reset after reading, so each result's message is shown once.
        userPersonalDataState.resultCode = DEFAULT_VALUE
        requireView().findViewById<MaterialToolbar>(R.id.tbUserPersonalData)!!
            .setNavigationOnClickListener(ToolbarNavigationListener(this))
        // Calls hide() on the email and phone action texts. The name and password actions are not
        // touched here.
        requireView().findViewById<CustomViewEditUserData>(R.id.editUserDataItemEmail)!!
            .findViewById<MaterialTextView>(R.id.txvFieldAction)!!
            .hide()

        requireView().findViewById<CustomViewEditUserData>(R.id.editUserDataItemPhoneNumber)!!
            .findViewById<MaterialTextView>(R.id.txvFieldAction)!!
            .hide()

        // Observing with viewLifecycleOwner ties the observer to the view, so it is removed when
        // the view is destroyed and added again on the next onViewCreated.
        editUserDataUseCase._editUserPhoneLiveData.observe(
            viewLifecycleOwner,
            UserPersonalDataStateObserver(this)
        )
    }

    /**
     * Copies the session user into the shared state first and then renders the rows from that
     * state, so the rows and the shared fields hold the same values. It needs a created view,
     * because requireView() throws otherwise.
     */
    fun updateUserDataViews() {
        val user = editUserDataUseCase.userUC.getSessionUser()
        userPersonalDataState.apply {
            firstName = user.firstName
            lastName = user.lastName
            email = user.email
            phone = user.phone.toString()
        }

        val data = userPersonalDataState
        // The name row is formatted from the general_full_name string, with first and last name as
        // its arguments.
        requireView().findViewById<CustomViewEditUserData>(R.id.editUserDataItemName)!!
            .setFieldDescriptionView(
                getString(
                    R.string.general_full_name,
                    data.firstName,
                    data.lastName
                )
            )
        requireView().findViewById<CustomViewEditUserData>(R.id.editUserDataItemEmail)!!
            .setFieldDescriptionView(data.email)
        requireView().findViewById<CustomViewEditUserData>(R.id.editUserDataItemPhoneNumber)!!
            .setFieldDescriptionView(data.phone)
    }

    /**
     * Does nothing when there is no view, instead of throwing. It navigates with a null arguments
     * bundle.
     */
    fun navigateTo(idResource: Int) {
        view?.let { view ->
            Navigation.findNavController(view).navigate(
                idResource, null
            )
        }
    }

    /**
     * Shows a long snackbar anchored to the root constraint layout. requireView() throws if this
     * is called when there is no view.
     */
    fun showSnackbar(message: String) {
        Snackbar.make(
            requireView().findViewById<ConstraintLayout>(R.id.cnlUserPersonalDataActivity)!!,
            message, Snackbar.LENGTH_LONG
        ).show()
    }
}
