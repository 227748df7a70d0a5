/*
 * Holder with no binding logic, for rows that just show the view they are given.
 */
package ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
