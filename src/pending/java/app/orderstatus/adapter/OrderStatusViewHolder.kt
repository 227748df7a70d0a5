package app.orderstatus.adapter

import androidx.recyclerview.widget.RecyclerView

import app.databinding.DialogAppRatingBinding

/**
 * Holds the binding so its root context can be used to start activities.
 */
class OrderStatusViewHolder(
    val binding: DialogAppRatingBinding
) : RecyclerView.ViewHolder(binding.root)
