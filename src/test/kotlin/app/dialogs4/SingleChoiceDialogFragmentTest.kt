/*
 * Exercises SingleChoiceDialogFragment with a small data class of options. The first test hosts
 * the dialog in a FragmentActivity and calls showOnce twice to check that only one fragment is
 * added. It then checks the title, taps the second row, and expects that item to be handed on and
 * the dialog removed. The second test calls selectById without showing anything, to pin down what
 * each kind of id notifies.
 */
package app.dialogs4

import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.velrevo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The single-choice dialog of the refund and payment forms: a tapped row is handed on and the dialog closes. */
@RunWith(RobolectricTestRunner::class)
class SingleChoiceDialogFragmentTest {

    /**
     * Data-class equality lets the picked list be compared against a freshly built Option.
     */
    private data class Option(override val id: Long, val name: String) : SelectableItem {
        override fun toString() = name
    }

    @Test
    fun tappedRowIsSelectedAndTheDialogCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val picked = mutableListOf<Option?>()
        val dialog = SingleChoiceDialogFragment<Option>().apply {
            setItems(listOf(Option(1, "Cédula"), Option(2, "NIT")))
            setOnSelected { picked.add(it) }
            setTitle("Tipo de documento")
        }
        // The second showOnce with the same tag must not add another fragment, which the size
        // check of 1 below confirms.
        dialog.showOnce(activity.supportFragmentManager, "doc")
        shadowOf(Looper.getMainLooper()).idle()
        dialog.showOnce(activity.supportFragmentManager, "doc")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.supportFragmentManager.fragments.size)
        assertEquals("Tipo de documento", dialog.requireView().findViewById<TextView>(R.id.titleDialog)!!.text.toString())

        val list = dialog.requireView().findViewById<ListView>(R.id.listDialog)!!
        // Clicks position 1 with id 2L, the "NIT" row, using a view the adapter itself produced.
        list.performItemClick(list.adapter.getView(1, null, list), 1, 2L)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(Option(2, "NIT")), picked)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun clearingNotifiesNullAndAnUnknownIdNotifiesNoOne() {
        val picked = mutableListOf<Option?>()
        val dialog = SingleChoiceDialogFragment<Option>().apply {
            setItems(listOf(Option(1, "Cédula")))
            setOnSelected { picked.add(it) }
        }
        // Id 9 matches no item, so no callback runs and the list stays empty.
        dialog.selectById(9)
        assertTrue(picked.isEmpty())
        // -1 clears the choice: the callback runs once with null.
        dialog.selectById(-1)
        assertEquals(1, picked.size)
        assertNull(picked[0])
    }
}
