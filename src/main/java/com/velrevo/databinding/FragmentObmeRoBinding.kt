/*
 * Inflates fragment_obme_ro and puts the options list and the instructions field into a nested
 * detail holder, next to the change button. The detail holder is filled by lookups on the outer
 * root, so for each of those two ids the first match anywhere in the layout is used, not only
 * inside the included detail.
 */
package com.velrevo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.velrevo.R

/** View binding of fragment_obme_ro: the who-receives options, the instructions and the change button. */
class FragmentObmeRoBinding(
    val root: View,
    val includeObmeRoDetail: ObmeRoDetailBinding,
    val btnChange: AppCompatButton
) {
    /** The included detail: the options list and the additional instructions field. */
    class ObmeRoDetailBinding(val rcvObmeRo: RecyclerView, val tieAdditionalInstruction: TextInputEditText)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentObmeRoBinding {
            val view = inflater.inflate(R.layout.fragment_obme_ro, parent, attachToParent)
            return FragmentObmeRoBinding(
                view,
                ObmeRoDetailBinding(view.findViewById(R.id.rcvObmeRo)!!, view.findViewById(R.id.tieAdditionalInstruction)!!),
                view.findViewById(R.id.btnChange)!!
            )
        }
    }
}
