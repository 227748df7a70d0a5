package com.velrevo.presentation.views.activities.addresses

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.AddressListAdapter
import app.contracts.AddressService
import app.contracts.AuthTokenStore
import app.ui.widgets.showAlertMessage
import com.velrevo.R
import com.velrevo.domain.models.Store
import com.velrevo.presentation.models.DeepLink
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_select_address.rcvAddresses
import kotlinx.android.synthetic.main.activity_select_address.txvEmptyAddresses
import org.koin.android.ext.android.inject

/**
 * The user's saved addresses, to pick the one to deliver to (or to delete one). The store it was
 * opened for and a pending deep link travel in the extras; the chosen address id is the result.
 */
class SelectAddressActivity : AppCompatActivity() {

    private val addressService: AddressService by inject()
    private val tokenStore: AuthTokenStore by inject()
    private val adapter = AddressListAdapter()
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_address)
        rcvAddresses.layoutManager = LinearLayoutManager(this)
        rcvAddresses.adapter = adapter
        adapter.selectedAddress.observe(this) { address -> deleteAddress(address.id) }
        showAddresses()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    fun showAddresses() {
        disposables.add(
            addressService.getAddresses(tokenStore.getAuthToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ addresses ->
                    adapter.addresses = addresses
                    adapter.notifyDataSetChanged()
                    txvEmptyAddresses.visibility = if (addresses.isEmpty()) View.VISIBLE else View.GONE
                }, {
                    adapter.addresses = emptyList()
                    adapter.notifyDataSetChanged()
                    txvEmptyAddresses.visibility = View.VISIBLE
                })
        )
    }

    private fun deleteAddress(addressId: Long) {
        disposables.add(
            addressService.deleteAddress(tokenStore.getAuthToken(), addressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showAddresses() }, { showAlertMessage(messageRes = R.string.error_request) })
        )
    }

    companion object {
        fun start(context: Context, store: Store?, isFromStore: Boolean) {
            context.startActivity(intent(context, store).putExtra("isFromStore", isFromStore))
        }

        fun startWithStore(context: Context, store: Store?, isFromStore: Boolean) = start(context, store, isFromStore)

        fun startWithDeepLink(context: Context, store: Store?, deepLink: DeepLink) {
            context.startActivity(intent(context, store).putExtra("deepLink", deepLink))
        }

        private fun intent(context: Context, store: Store?) =
            Intent(context, SelectAddressActivity::class.java).putExtra("store_id", store?.storeId ?: 0)
    }
}
