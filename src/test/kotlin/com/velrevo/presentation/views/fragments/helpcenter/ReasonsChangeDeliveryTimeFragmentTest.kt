/*
 * Opens HelpCenterDeliveryTimesActivity at its first step and checks how btnNext validates a
 * reason typed by the user. Picking the own-reason radio shows tilReasonOther, whose error text is
 * set by a tap on btnNext, and picking a listed reason hides the field again.
 */
package com.velrevo.presentation.views.fragments.helpcenter

import android.view.View
import android.widget.RadioButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.velrevo.R
import com.velrevo.presentation.views.activities.helpcenter.HelpCenterDeliveryTimesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J20 change of delivery time, its first step: a reason is picked; one of the user's own needs 20 to 100 characters. */
@RunWith(RobolectricTestRunner::class)
class ReasonsChangeDeliveryTimeFragmentTest {

    @Test
    fun ownReasonIsCheckedForItsLength() {
        val app = RuntimeEnvironment.getApplication()
        val intent = HelpCenterDeliveryTimesActivity.newIntent(app, 5001L, 7L, "4.6", "-74.1", 5000.0)
        val activity = Robolectric.buildActivity(HelpCenterDeliveryTimesActivity::class.java, intent).setup().get()
        val next = activity.findViewById<View>(R.id.btnNext)!!
        // Next stays disabled until some reason is picked.
        assertFalse(next.isEnabled)

        activity.findViewById<RadioButton>(R.id.rbtnReasonOther)!!.performClick()
        val field = activity.findViewById<TextInputLayout>(R.id.tilReasonOther)!!
        assertEquals(View.VISIBLE, field.visibility)
        // With its padding the text is 15 characters, and 9 once trimmed; either way it is short
        // of the minimum of 20, so the minimum error is expected.
        activity.findViewById<TextInputEditText>(R.id.tieReasonObligatory)!!.setText("   muy tarde   ")
        next.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.error_reason_obligatory_minimum, 20), field.error)

        // 101 characters, one over the maximum of 100.
        activity.findViewById<TextInputEditText>(R.id.tieReasonObligatory)!!.setText("x".repeat(101))
        Thread.sleep(600) // the button takes one tap per half second
        next.performClick()
        assertEquals(activity.getString(R.string.error_reason_obligatory_maximum, 100), field.error)

        activity.findViewById<RadioButton>(R.id.rbtnWrongSchedule)!!.performClick()
        // A listed reason hides the field, so no text is needed for it.
        assertEquals(View.GONE, field.visibility)
    }
}
