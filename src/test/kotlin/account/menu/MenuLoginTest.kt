/*
 * Robolectric tests that run the first-run flow through FirstRun to MarketplaceActivity with
 * Colombia and the chosen city string, then drive the side menu in frmLayout against
 * BackendStandIn. Screens the menu starts for a result are built by start and handled by answer.
 * answer finds the started intent, lets the test fill in the screen, waits for the screen to
 * finish, and passes its result code and intent back to the marketplace. validatePhone reads the
 * PIN that BackendStandIn recorded, and accountMenuName waits for AccountMenuFragment before
 * reading the shown name. setUp and tearDown bracket each test with BackendStandIn, the
 * main-thread scheduler handler and every activity built.
 */
package account.menu

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.phone.validation.ValidationCodeFragment
import com.google.android.material.textfield.TextInputLayout
import com.velrevo.R
import com.velrevo.app.FirstRun
import com.velrevo.app.idleUntil
import com.velrevo.presentation.views.activities.ValidatePhoneActivity
import com.velrevo.presentation.views.activities.addresses.AddressActivity
import com.velrevo.presentation.views.activities.login.LoginWithEmailActivity
import com.velrevo.presentation.views.activities.login.RegisterActivity
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity
import android.os.Looper
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import stubs.backend.BackendStandIn
import stubs.backend.account

/** J4, J18: the side menu's logins, from the launcher, for a new user who chooses Colombia and Bogotá. */
@RunWith(RobolectricTestRunner::class)
class MenuLoginTest {

    /**
     * Every activity built by start is added here, so tearDown can destroy it.
     */
    private val controllers = mutableListOf<ActivityController<*>>()
    private lateinit var market: MarketplaceActivity

    @Before
    fun setUp() {
        BackendStandIn.start()
        // Answers come back on the main looper, whatever another test left as the main scheduler.
        RxAndroidPlugins.setMainThreadSchedulerHandler { AndroidSchedulers.from(Looper.getMainLooper()) }
        // run and bogota are declared below but are set when the instance is constructed, which
        // happens before @Before runs.
        market = run.toMarketplace("Colombia", RuntimeEnvironment.getApplication().getString(bogota))
        idleUntil { menu() is LoginFragment }
    }

    private val run = FirstRun()
    private val bogota = R.string.cities_title_city_one

    @After
    fun tearDown() {
        // Activities are destroyed in reverse order of creation, before run is closed and
        // BackendStandIn is stopped.
        controllers.reversed().forEach { it.pause().stop().destroy() }
        run.close()
        BackendStandIn.stop()
        // Removes the scheduler handler set in setUp, so later tests get the default main
        // scheduler.
        RxAndroidPlugins.reset()
    }

    /**
     * T must match the class named in the intent; Class.forName loads whatever the intent names,
     * and the cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> start(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).also { controllers += it }.setup().get()

    private fun menu() = market.supportFragmentManager.findFragmentById(R.id.frmLayout)

    private fun tap(id: Int) = menu()!!.requireView().findViewById<View>(id)!!.performClick()

    /** The [T] screen the menu started for its result, run until it answers; its answer goes back to the menu. */
    private inline fun <reified T : Activity> answer(use: (T) -> Unit) {
        var started: ShadowActivity.IntentForResult? = null
        idleUntil {
            // nextStartedActivityForResult removes each entry it returns, so starts for other
            // screens are dropped while polling. Once a match is found, the elvis keeps it.
            started = started ?: shadowOf(market).nextStartedActivityForResult?.takeIf { it.intent.component!!.className == T::class.java.name }
            started != null
        }
        val screen = start<T>(started!!.intent)
        use(screen)
        // The screen must finish on its own within the poll; its result code and intent are then
        // read from its shadow.
        idleUntil { screen.isFinishing }
        shadowOf(market).receiveResult(started!!.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    /** The phone typed in ValidatePhoneActivity gets a PIN by SMS from the stand-in; [wrongFirst] types a wrong one before it. */
    private fun validatePhone(phone: String, wrongFirst: Boolean = false) = answer<ValidatePhoneActivity> { screen ->
        screen.findViewById<EditText>(R.id.tiePhoneNumber)!!.setText(phone)
        screen.findViewById<View>(R.id.btnSendSMS)!!.performClick()
        // Looked up on every call instead of cached, so it always finds the ValidationCodeFragment
        // that is visible at that moment.
        fun code() = screen.supportFragmentManager.fragments.firstOrNull { it is ValidationCodeFragment && it.isVisible }?.view
        idleUntil { code() != null }
        // Uses the last PIN BackendStandIn recorded, read only after the code screen has appeared.
        val pin = BackendStandIn.data.account.pins.last().pin
        fun type(digits: String) {
            // One digit goes into each field, so digits must have at least six characters.
            listOf(R.id.edtFirst, R.id.edtSecond, R.id.edtThird, R.id.edtFourth, R.id.edtFifth, R.id.edtSixth)
                .forEachIndexed { i, id -> code()!!.findViewById<EditText>(id)!!.setText(digits[i].toString()) }
            code()!!.findViewById<View>(R.id.btnContinue)!!.performClick()
        }
        if (wrongFirst) {
            // This always differs from the real PIN: if the PIN is 000000, the wrong one is
            // 111111; otherwise it is 000000.
            type(if (pin == "000000") "111111" else "000000")
            val error = code()!!.findViewById<View>(R.id.layoutErrorResponse)!!
            idleUntil { error.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, error.visibility)
            // The correct PIN is typed only after retry is tapped.
            code()!!.findViewById<View>(R.id.btnRetry)!!.performClick()
        }
        type(pin)
    }

    private fun accountMenuName(): String {
        // Waits for the account menu and its view, since txvUserName is read from that view.
        idleUntil { menu() is AccountMenuFragment && menu()!!.view != null }
        return (menu() as AccountMenuFragment).requireView().findViewById<TextView>(R.id.txvUserName)!!.text.toString()
    }

    private fun emailLogin() {
        tap(R.id.btnLoginEmail)
        answer<LoginWithEmailActivity> { screen ->
            screen.findViewById<EditText>(R.id.emailEditText)!!.setText("ana@example.com")
            screen.findViewById<EditText>(R.id.passwordEditText)!!.setText("secret1")
            screen.findViewById<View>(R.id.btnLogin)!!.performClick()
        }
    }

    @Test
    fun aNewUserLogsInByPhoneRegistersAndSeesTheirName() {
        tap(R.id.btnLoginPhone)
        validatePhone("3105556677", wrongFirst = true)
        answer<RegisterActivity> { screen ->
            screen.findViewById<EditText>(R.id.tieFirstName)!!.setText("Eva")
            screen.findViewById<EditText>(R.id.tieLastName)!!.setText("Ruiz")
            screen.findViewById<EditText>(R.id.tieEmail)!!.setText("eva.example.com")
            screen.findViewById<View>(R.id.cbPrivacyPolicy)!!.performClick()
            screen.findViewById<View>(R.id.btnContinue)!!.performClick()
            assertEquals(screen.getString(R.string.error_email_error), screen.findViewById<TextInputLayout>(R.id.tilEmail)!!.error)
            Thread.sleep(600) // the button's clicks are throttled
            screen.findViewById<EditText>(R.id.tieEmail)!!.setText("eva@example.com")
            screen.findViewById<View>(R.id.btnContinue)!!.performClick()
        }
        // BackendStandIn must hold exactly one user with the corrected email, stored with the
        // phone validated earlier.
        assertEquals("3105556677", BackendStandIn.data.users.single { it.email == "eva@example.com" }.phone)
        assertTrue(accountMenuName().contains("Eva"))
    }

    @Test
    fun afterALogoutThePhoneAndEmailLoginsBringTheAccountMenuBack() {
        // After each logout, each login type must bring back the account menu with the same name.
        // The phone login is expected to reach the same account as the email login.
        emailLogin()
        assertTrue(accountMenuName().contains("Ana"))
        tap(R.id.cvLogout)
        idleUntil { menu() is LoginFragment && menu()!!.view != null }
        tap(R.id.btnLoginPhone)
        validatePhone("3001234567")
        assertTrue(accountMenuName().contains("Ana"))
        tap(R.id.cvLogout)
        idleUntil { menu() is LoginFragment && menu()!!.view != null }
        emailLogin()
        assertTrue(accountMenuName().contains("Ana"))
    }

    @Test
    fun theAddressFormOpenedFromTheMenuShowsTheChosenCity() {
        emailLogin()
        accountMenuName()
        tap(R.id.cvChangeAddress)
        // The address form is started without a result, so peekNextStartedActivity waits for it
        // and nextStartedActivity then takes it.
        idleUntil { shadowOf(market).peekNextStartedActivity() != null }
        val form = start<AddressActivity>(shadowOf(market).nextStartedActivity)
        // Re-reads the view on each call and gives an empty string while txvCityName is missing or
        // has no text.
        val city = { form.findViewById<TextView>(R.id.txvCityName)?.text?.toString().orEmpty() }
        idleUntil { city().isNotEmpty() }
        assertEquals(form.getString(bogota), city())
    }
}
