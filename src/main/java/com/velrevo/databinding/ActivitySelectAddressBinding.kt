/*
 * Looks up the views of the select-address screen by id, once, and holds them as properties;
 * inflate creates the tree and then delegates to bind.
 */
package com.velrevo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R

/** View binding of activity_select_address: the chosen country and city, the addresses and the add button. */
class ActivitySelectAddressBinding(
    val root: View,
    val imvBack: ImageView,
    val txvCountry: TextView,
    val txvCity: TextView,
    val btnAddAddress: Button,
    val txvEmptyAddresses: TextView,
    val rcvAddresses: RecyclerView
) {
    companion object {
        /**
         * With attachToParent true, LayoutInflater returns parent itself, so bind searches parent
         * and root becomes parent; with false, root is the layout's own root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.activity_select_address, parent, attachToParent))

        /**
         * Each !! throws NullPointerException if the view lacks that id.
         */
        @JvmStatic
        fun bind(view: View) = ActivitySelectAddressBinding(
            view,
            view.findViewById(R.id.imvBack)!!,
            view.findViewById(R.id.txvCountry)!!,
            view.findViewById(R.id.txvCity)!!,
            view.findViewById(R.id.btnAddAddress)!!,
            view.findViewById(R.id.txvEmptyAddresses)!!,
            view.findViewById(R.id.rcvAddresses)!!
        )
    }
}
