/*
 * Drives two dialogs on a bare AppCompatActivity under Robolectric and checks how each one closes.
 * The show and isGone helpers both idle the main looper, so fragment transactions are committed
 * before any view lookup or removal check. The deep-link error dialog gets a title and a dismiss
 * counter before it is shown, and then closes either through its toolbar navigation button or
 * through its "understood" button. That button is debounced, so the second test routes Rx
 * computation work to the trampoline, and tearDown resets RxJavaPlugins so the override cannot
 * leak into later tests.
 */
package app.dialogs

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.velrevo.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J1's dialogs: the deep-link error names what was not found and runs its caller's action once
 * closed; the emergent popup closes on either of its buttons.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkErrorDialogTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a freshly created, started and
     * resumed activity as the host.
     */
    private val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /**
     * Shows the dialog under the shared "dialog" tag and idles the main looper, so the commit runs
     * and requireView() works right after.
     */
    private fun <T : DialogFragment> show(dialog: T): T {
        dialog.show(screen.supportFragmentManager, "dialog")
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    /**
     * Idles first so a pending dismiss is committed, then looks up the shared "dialog" tag. It
     * reports on whichever dialog was last shown under that tag, not on the receiver as such.
     */
    private fun DialogFragment.isGone(): Boolean {
        shadowOf(Looper.getMainLooper()).idle()
        return screen.supportFragmentManager.findFragmentByTag("dialog") == null
    }

    @Test
    fun theErrorNamesTheLinksTargetAndItsCloseButtonRunsTheCallersAction() {
        var continued = 0
        // setTitle and setDismissAction must be called before show, since the text and the close
        // handlers are read once the view exists.
        val dialog = show(DeepLinkErrorDialog().apply { setTitle("Producto"); setDismissAction { continued++ } })
        val text = dialog.requireView().findViewById<AppCompatTextView>(R.id.txvTitleDeepLink)!!
        assertEquals(screen.getString(R.string.title_deep_link_not_found, "Producto"), text.text.toString())

        // The toolbar's navigation icon is an ImageButton child with no id, so the test finds it
        // by scanning the toolbar's children.
        val toolbar = dialog.requireView().findViewById<Toolbar>(R.id.tbDeepLinkNotFound)!!
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        // Exactly one call: closing runs the caller's action once.
        assertEquals(1, continued)
        assertEquals(true, dialog.isGone())
    }

    @Test
    fun understoodClosesAndContinuesOnceTheClickSettles() {
        // The debounce's half second passes on the calling thread.
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        var continued = 0
        val dialog = show(DeepLinkErrorDialog().apply { setDismissAction { continued++ } })
        // With the trampoline in place, the click's debounce finishes inside performClick, so the
        // assertions below need no waiting.
        val understood = dialog.requireView().findViewById<AppCompatButton>(R.id.btnUnderstand)!!
        understood.performClick()
        assertEquals(1, continued)
        assertEquals(true, dialog.isGone())
    }

    @Test
    fun theEmergentPopupClosesOnConfirmAndOnItsCloseIcon() {
        val confirmed = show(EmergentPopupFragment())
        confirmed.requireView().findViewById<AppCompatButton>(R.id.btnConfirm)!!.performClick()
        assertEquals(true, confirmed.isGone())

        val closed = show(EmergentPopupFragment())
        closed.requireView().findViewById<AppCompatImageView>(R.id.btnClose)!!.performClick()
        assertEquals(true, closed.isGone())
    }
}
