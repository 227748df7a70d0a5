/*
 * Holds the inflated row binding so the adapter can reach its views.
 */
package ui.orderdetails.products

import androidx.recyclerview.widget.RecyclerView
import com.velrevo.databinding.ItemProductsPushBinding

class ProductViewHolder(val binding: ItemProductsPushBinding) :
    RecyclerView.ViewHolder(binding.root)
