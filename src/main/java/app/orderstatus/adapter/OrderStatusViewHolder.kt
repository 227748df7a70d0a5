/*
 * Holds the bound ItemMyOrdersBinding layout for one recycler view row.
 */
package app.orderstatus.adapter

import androidx.recyclerview.widget.RecyclerView

import layouts.ItemMyOrdersBinding

class OrderStatusViewHolder(
    val binding: ItemMyOrdersBinding
) : RecyclerView.ViewHolder(binding.root)
