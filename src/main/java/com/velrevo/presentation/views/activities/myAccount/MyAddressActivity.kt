/*
 * Lists saved addresses and refetches them from TrackingViewModel every time the screen resumes.
 * The view model's state goes to MyAddressStateObserver and values the adapter emits on
 * selectedAddress go to DeleteAddressRequestObserver, both bound to this activity's lifecycle.
 * showAddresses switches between the list and an empty-state layout.
 */
package com.velrevo.presentation.views.activities.myAccount

import adapters.AddressListAdapter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.DeleteAddressRequestObserver
import app.account.MyAddressFinishListener
import app.account.MyAddressStateObserver
import com.velrevo.R
import com.velrevo.domain.models.addresses.Address
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.account.viewmodels.TrackingViewModel

class MyAddressActivity : AppCompatActivity() {

    val viewModel: TrackingViewModel by viewModel()
    /**
     * Created on first use, which is when onCreate sets it as the RecyclerView adapter.
     */
    val addressAdapter: AddressListAdapter by lazy {  AddressListAdapter() }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_address)
        findViewById<Toolbar>(R.id.tbMyAddresses)!!.setNavigationOnClickListener(MyAddressFinishListener(this))
        findViewById<RecyclerView>(R.id.rcvListMyAddress)!!.apply {
            layoutManager = LinearLayoutManager(this@MyAddressActivity, RecyclerView.VERTICAL, false)
            adapter = addressAdapter
        }
        viewModel.state.observe(this, MyAddressStateObserver(this))
        addressAdapter.selectedAddress.observe(this, DeleteAddressRequestObserver(this))
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadAddresses()
    }

    fun showAddresses(addressList: List<Address>?){
        // Null and empty are handled alike: the list is hidden and the placeholder shown, and the
        // adapter keeps whatever addresses it held before.
        if (addressList.isNullOrEmpty()) {
            findViewById<RecyclerView>(R.id.rcvListMyAddress)!!.isGone = true
            findViewById<LinearLayoutCompat>(R.id.lnlWithoutAddresses)!!.isVisible = true
        } else {
            // The list is replaced as a whole, so notifyDataSetChanged rebinds every row instead
            // of applying item changes.
            addressAdapter.addresses = addressList
            addressAdapter.notifyDataSetChanged()
            findViewById<LinearLayoutCompat>(R.id.lnlWithoutAddresses)!!.isGone = true
            findViewById<RecyclerView>(R.id.rcvListMyAddress)!!.isVisible = true
        }
    }
}
