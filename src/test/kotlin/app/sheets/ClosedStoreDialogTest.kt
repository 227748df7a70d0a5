/*
 * Builds ClosedStoreDialog directly on a themed context, with no activity, and checks three
 * things: its title and description strings, that its outlined button is hidden, and that its
 * contained button dismisses it.
 */
package app.sheets

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.velrevo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The sheet the marketplace shows for a closed store: closed-store texts, one button that closes it. */
@RunWith(RobolectricTestRunner::class)
class ClosedStoreDialogTest {

    @Test
    fun closedStoreSheetShowsItsTextsAndClosesOnItsOnlyButton() {
        // The dialog is inflated with AppTheme through this wrapper, not with the bare application
        // context.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val dialog = ClosedStoreDialog(context)
        dialog.show()

        assertEquals(context.getString(R.string.title_closed_store), dialog.findViewById<TextView>(R.id.txvFullSheetTitle)!!.text.toString())
        assertEquals(context.getString(R.string.description_closed_shop), dialog.findViewById<TextView>(R.id.txvFullSheetDescription)!!.text.toString())
        // GONE, not INVISIBLE, leaves the contained button as the sheet's only action.
        assertEquals(View.GONE, dialog.findViewById<Button>(R.id.btnFullSheetOutlined)!!.visibility)

        dialog.findViewById<Button>(R.id.btnFullSheetContained)!!.performClick()
        // Dismissal is checked only after the main looper runs, so any work the click posts has
        // finished.
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
    }
}
