/*
 * Fills the share dialog's list with one row per ItemDialogShare, reusing recycled row views and
 * putting each app's icon and label into them.
 */
package app.share

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.velrevo.R

/** The share dialog's rows: each app's icon and label. */
class ShareAdapter(context: Context, items: List<ItemDialogShare>) :
    ArrayAdapter<ItemDialogShare>(context, R.layout.item_dialog_share, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused as it is; a new row is inflated without attaching, since the
        // list adds it itself.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_dialog_share, parent, false)
        val item = getItem(position)!!
        view.findViewById<ImageView>(R.id.imvShareIcon)!!.setImageDrawable(item.icon)
        view.findViewById<TextView>(R.id.txvShareLabel)!!.text = item.label
        return view
    }
}
