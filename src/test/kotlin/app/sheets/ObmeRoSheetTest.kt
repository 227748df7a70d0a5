/*
 * Shows ObmeRoSheet in a bare FragmentActivity with a preset name and collects every value its
 * resultLiveData emits. The tests check that saving needs both a name and a phone, and that
 * closing without saving emits Idle. show() idles the main looper before it observes, so the
 * fragment's view exists and the owner is started. LiveData delivers values only while its owner
 * is at least started.
 */
package app.sheets

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.state.ReceiverState
import com.velrevo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J13 who receives: the sheet gives the receiver only with a name and a phone, else Idle. */
@RunWith(RobolectricTestRunner::class)
class ObmeRoSheetTest {

    private fun show(): Pair<ObmeRoSheet, MutableList<ReceiverState>> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // name is set before show, so the name field starts with this value when the view is
        // created, as the first assertion checks.
        val sheet = ObmeRoSheet().apply { name = "Ana" }
        val results = mutableListOf<ReceiverState>()
        sheet.show(activity.supportFragmentManager, "WhoReceiveSheetDialog")
        shadowOf(Looper.getMainLooper()).idle()
        // The observer goes on after the sheet is up, so results holds only what the sheet emits
        // from then on.
        sheet.resultLiveData.observe(activity) { results.add(it) }
        return sheet to results
    }

    @Test
    fun nameAndPhoneGiveTheReceiverAMissingPhoneKeepsTheSheetOpen() {
        val (sheet, results) = show()
        val view = sheet.requireView()
        assertEquals("Ana", view.findViewById<EditText>(R.id.edtWhoReceivesName)!!.text.toString())
        // A phone made only of a space counts as missing. The field gets an error, nothing is
        // emitted and the sheet stays open.
        view.findViewById<EditText>(R.id.edtWhoReceivesPhone)!!.setText(" ")
        view.findViewById<Button>(R.id.btnSaveWhoReceives)!!.performClick()
        assertNotNull(view.findViewById<EditText>(R.id.edtWhoReceivesPhone)!!.error)
        assertEquals(emptyList<ReceiverState>(), results)

        view.findViewById<EditText>(R.id.edtWhoReceivesPhone)!!.setText("3001234567")
        view.findViewById<Button>(R.id.btnSaveWhoReceives)!!.performClick()
        // Runs any posted dispatch before results is read.
        shadowOf(Looper.getMainLooper()).idle()
        // A single WhoReceiveData carrying the preset name and the typed phone, compared by
        // equality.
        assertEquals(listOf<ReceiverState>(ReceiverState.WhoReceiveData("Ana", "3001234567")), results)
    }

    @Test
    fun closingWithoutSavingGivesIdle() {
        val (sheet, results) = show()
        // Dismissing without saving must emit exactly one Idle and nothing else.
        sheet.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<ReceiverState>(ReceiverState.Idle), results)
    }
}
