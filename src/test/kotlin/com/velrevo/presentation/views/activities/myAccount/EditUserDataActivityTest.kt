/*
 * Exercises the personal data screen, whose navigation host shows a list of rows and swaps in an
 * edit form when a row's action is tapped. tapRow loads Koin against BackendStandIn, stores a
 * token and a saved user, builds the activity, checks that the name row is filled, then taps the
 * chosen row. openForm then waits until the list fragment is no longer the primary navigation
 * fragment. Each form test enters values, saves and reads the outcome back from the server's user
 * record, from UserSession and from the list it returns to. The phone row instead starts a
 * validation activity for result, and the number that activity returns is what gets saved.
 */
package com.velrevo.presentation.views.activities.myAccount

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.contracts.AuthTokenStore
import app.data.contracts.UserSession
import app.di2.loadAccountModules
import com.velrevo.R
import com.velrevo.app.AppController
import com.velrevo.domain.models.user.User
import com.google.android.material.textfield.TextInputLayout
import com.velrevo.presentation.views.fragments.myAccount.EditUserNameFragment
import com.velrevo.presentation.views.fragments.myAccount.UserPersonalDataFragment
import io.reactivex.android.plugins.RxAndroidPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.velrevo.presentation.views.activities.ValidatePhoneActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import android.content.Intent
import org.robolectric.shadows.ShadowDialog
import app.sheets.GeneralFullButtonsSheet
import stubs.backend.BackendStandIn

/** J19: the personal data screen edits the user's name against the backend stand-in; the password form checks its fields first; an email another user has is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppController::class)
class EditUserDataActivityTest {

    /**
     * Port 0 takes any free port; each test method gets its own server because JUnit builds a new
     * test object per method.
     */
    private val server = BackendStandIn.start(0)

    @After
    fun tearDown() {
        BackendStandIn.stop()
        RxAndroidPlugins.reset()
    }

    /**
     * Polls every 20 ms for up to 30 s, idling the main looper each round. On timeout it returns
     * without failing, and the next assertion reports the problem.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Both are set by tapRow. host lets shown() reach the current navigation destination, and
     * controller lets a test drive lifecycle calls afterwards.
     */
    private lateinit var host: NavHostFragment
    private lateinit var controller: ActivityController<EditUserDataActivity>

    /**
     * The primary navigation fragment is the destination on top of the host, or null before one is
     * set.
     */
    private fun shown(): Fragment? = host.childFragmentManager.primaryNavigationFragment

    /**
     * Throws on a null if nothing is shown or the row id is not in the current fragment's view.
     */
    private fun row(id: Int) = shown()!!.requireView().findViewById<View>(id)!!

    /** Opens the screen for the signed-in Ana and taps the given row's action. */
    private fun tapRow(rowId: Int): EditUserDataActivity {
        loadAccountModules(server.url("/api/").toString())
        val koin = GlobalContext.get()
        koin.get<AuthTokenStore>().setAuthToken("access-1")
        // Saved before the activity is built so the rows read this user. Its phone number is the
        // value theValidatedPhoneIsSavedOnReturn later waits to see change on the server.
        koin.get<UserSession>().saveUser(User(1, "Ana", "Gómez", "ana@example.com", null, "3001234567", "ANA123",
            false, true, null, 2, null, isSendAdvertising = true, totalOrdersDelivered = 1), true)
        controller = Robolectric.buildActivity(EditUserDataActivity::class.java).setup()
        val activity = controller.get()
        host = activity.supportFragmentManager.findFragmentById(R.id.fraNavigationUserPersonalData) as NavHostFragment
        // Confirms the list is bound before tapping: the name row joins first and last name with a
        // space.
        assertEquals("Ana Gómez", row(R.id.editUserDataItemName).findViewById<TextView>(R.id.txvFieldDescription)!!.text.toString())
        row(rowId).findViewById<View>(R.id.txvFieldAction)!!.performClick()
        return activity
    }

    /** Opens the form behind the given row's action. */
    private fun openForm(rowId: Int) {
        tapRow(rowId)
        waitFor { shown() !is UserPersonalDataFragment }
    }

    @Test
    fun thePhoneRowOpensThePhoneValidation() {
        // The activity is started for a result under request code 1001, the code the next test
        // answers with.
        val started = shadowOf(tapRow(R.id.editUserDataItemPhoneNumber)).nextStartedActivityForResult
        assertEquals(ValidatePhoneActivity::class.java.name, started.intent.component!!.className)
        assertEquals(1001, started.requestCode)
    }

    @Test
    fun theValidatedPhoneIsSavedOnReturn() {
        val activity = tapRow(R.id.editUserDataItemPhoneNumber)
        val started = shadowOf(activity).nextStartedActivityForResult
        // Delivers a result as if the validation screen returned a number, a prefix of 57 and an
        // empty token.
        shadowOf(activity).receiveResult(started.intent, 1001, Intent().putExtra("phone", "3009998877")
            .putExtra("phonePrefix", "57").putExtra("phoneToken", ""))
        // Cycles pause and resume after the result, then polls the server record until the phone
        // differs from the saved one.
        controller.pause().resume()
        waitFor { BackendStandIn.data.users.first { it.id == 1 }.phone != "3001234567" }
        // The stored phone is the prefix followed by the number: 57 and 3009998877 give
        // 573009998877.
        assertEquals("573009998877", BackendStandIn.data.users.first { it.id == 1 }.phone)
    }

    @Test
    fun editedNameIsSavedAndShown() {
        openForm(R.id.editUserDataItemName)
        assertTrue(shown() is EditUserNameFragment)
        val form = shown()!!.requireView()
        // Only the first name is changed; the last name stays as saved, so the row should read the
        // new first name with the old last name.
        form.findViewById<TextView>(R.id.tieUserFirstName)!!.text = "Anabel"
        form.findViewById<View>(R.id.btnSaveUserData)!!.performClick()
        // Returning to the list marks the save as finished. The extra idle then lets the row
        // rebind before it is read.
        waitFor { shown() is UserPersonalDataFragment }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Anabel Gómez", row(R.id.editUserDataItemName).findViewById<TextView>(R.id.txvFieldDescription)!!.text.toString())
        assertEquals("Anabel", BackendStandIn.data.users.first { it.id == 1 }.firstName)
        assertEquals("Anabel", GlobalContext.get().get<UserSession>().getUserData().firstName)
    }

    @Test
    fun passwordsThatDifferAreToldWithoutCallingTheServerThenAgreeingOnesAreSaved() {
        openForm(R.id.editUserDataItemPassword)
        val form = shown()!!.requireView()
        form.findViewById<TextView>(R.id.tieUserPassword)!!.text = "secret9"
        form.findViewById<TextView>(R.id.tieUserConfirmPassword)!!.text = "secret8"
        form.findViewById<View>(R.id.btnSaveUserData)!!.performClick()
        // With differing fields the error is set on the confirm field's layout, and the server
        // password stays at its seeded value.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(form.context.getString(R.string.warning_passwords_do_not_match),
            form.findViewById<TextInputLayout>(R.id.tilUserConfirmPassword)!!.error)
        assertEquals("secret1", BackendStandIn.data.users.first { it.id == 1 }.password)
        form.findViewById<TextView>(R.id.tieUserConfirmPassword)!!.text = "secret9"
        Thread.sleep(600) // the save button takes one click each 500 ms
        form.findViewById<View>(R.id.btnSaveUserData)!!.performClick()
        // Agreeing fields lead back to the list, and the server then holds the new password.
        waitFor { shown() is UserPersonalDataFragment }
        assertEquals("secret9", BackendStandIn.data.users.first { it.id == 1 }.password)
    }

    @Test
    fun anEmailOfAnotherUserGetsTheUpdateErrorSheet() {
        openForm(R.id.editUserDataItemEmail)
        val form = shown()!!.requireView()
        form.findViewById<TextView>(R.id.tieUserEmail)!!.text = "luis@example.com"
        form.findViewById<View>(R.id.btnSaveUserData)!!.performClick()
        // Searches every dialog shown so far, because the server refuses an email that another
        // user already has.
        waitFor { ShadowDialog.getShownDialogs().any { it is GeneralFullButtonsSheet } }
        val sheet = ShadowDialog.getShownDialogs().first { it is GeneralFullButtonsSheet } as GeneralFullButtonsSheet
        assertEquals(form.context.getString(R.string.title_email_update_error, "luis@example.com"), sheet.description)
        // The refused change leaves the server's email for user 1 as it was.
        assertEquals("ana@example.com", BackendStandIn.data.users.first { it.id == 1 }.email)
    }
}
