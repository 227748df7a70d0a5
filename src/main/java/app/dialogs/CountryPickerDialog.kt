/*
 * Shows a list of countries in an AlertDialog and reports the one the user taps. The adapter is
 * created with the fragment, so updateList can fill it before or after the dialog exists. A tap
 * stores the country, calls onCountrySelected and dismisses the dialog. Every dismissal then runs
 * onDismissCallback.
 */
package app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CountriesAdapter
import com.velrevo.R
import com.velrevo.domain.models.countries.Country

/**
 * Dialog for select a country
 */
class CountryPickerDialog : DialogFragment() {

    /**
     * Last country picked. It stays null until a row is tapped and is not cleared when the dialog
     * closes.
     */
    var selectedCountry: Country? = null

    private val countriesAdapter = CountriesAdapter()

    //==============================
    // Fields
    //==============================
    var onCountrySelected: ((Country) -> Unit)? = null
    /**
     * Runs on every dismissal, with or without a pick. It defaults to an empty lambda, so it can
     * be invoked without a null check.
     */
    var onDismissCallback: (() -> Unit) = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
        // Inflate and set the Layout
        val inflater = requireActivity().layoutInflater
        // The throwaway LinearLayout parent gives the root its layout params, and attachToRoot
        // false leaves the root unattached.
        val view = inflater.inflate(R.layout.dialog_countries, LinearLayout(requireContext()), false)

        builder.setView(view)

        val rcvList = view.findViewById<RecyclerView>(R.id.dialogCountriesRcvList)!!

        rcvList.layoutManager = LinearLayoutManager(activity)
        rcvList.adapter = countriesAdapter
        // Row taps from the adapter are routed to showCountrySelected.
        countriesAdapter.onCountrySelected = ::showCountrySelected
        return builder.create()
    }

    /** The countries to pick from. */
    fun updateList(countries: List<Country>) {
        countriesAdapter.countries = countries
        countriesAdapter.notifyDataSetChanged()
    }

    private fun showCountrySelected(country: Country) {
        selectedCountry = country
        onCountrySelected?.invoke(country)
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // dialog!! relies on onCreateDialog having already built the dialog, which the
        // DialogFragment lifecycle does before onCreateView.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback.invoke()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
