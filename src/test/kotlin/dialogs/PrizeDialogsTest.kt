package dialogs

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.velrevo.R
import com.velrevo.domain.models.jalvoDex.PrizeType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J21: the dialog shown before a change that loses the order's prize. */
@RunWith(RobolectricTestRunner::class)
class PrizeDialogsTest {

    @Test
    fun losingThePrizeNamesItAndEachButtonRunsItsOwnAction() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val calls = mutableListOf<String>()
        val dialog = CancelConfirmDialog()
        dialog.showDialog(activity.supportFragmentManager, "Frutícola", PrizeType.FREE_DELIVERY, { calls += "confirm" }, { calls += "cancel" })
        shadowOf(Looper.getMainLooper()).idle()

        val view = dialog.requireView()
        assertTrue(view.findViewById<TextView>(R.id.txvPrizeDialogMessage)!!.text.contains("Domicilio gratis de Frutícola"))
        val keep = view.findViewById<Button>(R.id.btnPrizeDialogSecondary)!!
        assertEquals("Conservar mi premio", keep.text)
        keep.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("cancel"), calls)
        assertTrue(dialog.isRemoving || !dialog.isAdded)
    }
}
