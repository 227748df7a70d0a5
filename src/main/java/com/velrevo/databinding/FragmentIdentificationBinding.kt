/*
 * Inflates fragment_identification and returns a holder for the chosen document type text and for
 * the document number field with its layout.
 */
package com.velrevo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.velrevo.R

/** View binding of fragment_identification: the document type picked and the document number field. */
class FragmentIdentificationBinding(
    val root: View,
    val txvSelectedIdentityDocument: TextView,
    val tilIdentification: TextInputLayout,
    val tieIdentification: TextInputEditText
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentIdentificationBinding {
            // With attachToParent true, inflate returns parent instead of the new layout, so the
            // root is parent and the lookups search all of it. With false, the inflated layout is
            // returned and parent only supplies layout params.
            val view = inflater.inflate(R.layout.fragment_identification, parent, attachToParent)
            return FragmentIdentificationBinding(
                view, view.findViewById(R.id.txvSelectedIdentityDocument)!!, view.findViewById(R.id.tilIdentification)!!,
                view.findViewById(R.id.tieIdentification)!!
            )
        }
    }
}
