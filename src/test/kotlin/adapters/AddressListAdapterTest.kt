/*
 * Binds one row of AddressListAdapter into a bare FrameLayout parent under Robolectric. It checks
 * that the row shows the label and text of the address at its position, and that tapping the
 * delete icon publishes that address on selectedAddress.
 */
package adapters

import android.widget.FrameLayout
import com.velrevo.R
import com.velrevo.domain.models.addresses.Address
import kotlinx.android.synthetic.main.item_my_address.view.imvDeleteAddress
import kotlinx.android.synthetic.main.item_my_address.view.txtAddressValue
import kotlinx.android.synthetic.main.item_my_address.view.txvNameAddress
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AddressListAdapterTest {

    private fun address(id: Long, label: String, text: String) =
        Address(id, label, text, "", "", "4.6", "-74.0", null, null, 1)

    @Test
    fun rowShowsTheAddressAndDeleteTapPublishesIt() {
        val context = RuntimeEnvironment.getApplication()
        // The theme is set before createViewHolder inflates the row, so the layout's theme
        // attributes resolve.
        context.setTheme(R.style.AppTheme)
        val adapter = AddressListAdapter()
        adapter.addresses = listOf(address(1, "Home", "Street 1 # 2-3"), address(2, "Work", "Avenue 9 # 8-7"))
        val holder = adapter.createViewHolder(FrameLayout(context), 0)

        // Binding position 1 rather than 0 shows that the row takes the address at its own
        // position.
        adapter.bindViewHolder(holder, 1)

        assertEquals("Work", holder.view.txvNameAddress.text.toString())
        assertEquals("Avenue 9 # 8-7", holder.view.txtAddressValue.text.toString())
        holder.view.imvDeleteAddress.performClick()
        // Id 2 confirms that the published address is the bound one, not the first in the list.
        assertEquals(2L, adapter.selectedAddress.value?.id)
    }
}
