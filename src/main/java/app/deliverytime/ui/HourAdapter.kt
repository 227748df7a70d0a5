/*
 * Binds a list of delivery time slots to RecyclerView rows, one row per Time in hours.
 * onCreateViewHolder inflates ItemHourNewBinding and wraps it in HourViewHolder. onBindViewHolder
 * then fills that row with the slot label, a price or a green free label, a struck-through real
 * amount and an express tag.
 */
package app.deliverytime.ui

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemHourNewBinding
import app.json.AmountFormatter
import app.json.PriceFormatter
import app.ui.util.gone
import app.ui.util.visible
import androidx.core.content.ContextCompat as a_2
import com.velrevo.R
import com.velrevo.domain.models.deliverytime.Time

public class HourAdapter : RecyclerView.Adapter<HourAdapter.HourViewHolder> {
  /**
   * Fixed at construction; when true, bind never changes txvExpress visibility.
   */
  private var hideExpress: Boolean = false
  public var hours: List<Time> = ArrayList()

  public constructor(hideExpress: Boolean = false) : super() {
    this.hideExpress = hideExpress
  }

  override fun getItemCount(): Int = hours.size

  override fun onBindViewHolder(holder: HourViewHolder, position: Int): Unit {
    val hour = hours[position]
    val hideExpress = this.hideExpress
    val context = holder.itemView.context

    with(holder.view) {
      tvHour.text = hour.time

      // A zero or negative amount counts as free, e.g. 0.0 shows title_free_product in green600.
      if (hour.deliveryAmount > 0.0) {
        val price = tvPrice
        price.text = AmountFormatter.format(hour.deliveryAmount)

        price.setTextColor(a_2.getColor(context, R.color.charcoal_light_grey))

        val realAmount = hour.realDeliveryAmount

        // Strike-through appears only when the real amount is positive and above the charged one,
        // e.g. 3.0 charged with 5.0 real shows 5.0 struck; 3.0 real or 0.0 hides it.
        if (!(realAmount > 0.0 && realAmount > hour.deliveryAmount)) {
          txvRealDeliveryAmount.gone()
        } else {
          // Show the original amount struck through next to the discounted price
          val realAmountView = txvRealDeliveryAmount
          realAmountView.text = PriceFormatter.formatNumber(realAmount)
          // OR keeps the view's other paint flags while adding strike-through.
          realAmountView.paintFlags = txvRealDeliveryAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
          txvRealDeliveryAmount.visible()
        }
      } else {
        val price = tvPrice
        price.text = context.getString(R.string.title_free_product)

        price.setTextColor(a_2.getColor(context, R.color.green600))
        txvRealDeliveryAmount.gone()
      }

      // When hideExpress is true, the tag keeps whatever visibility the layout or a recycled row
      // left it with.
      if (!hideExpress) {
        if (hour.isExpress) {
          txvExpress.visible()
        } else {
          txvExpress.gone()
        }
      }

      // Every bound row is marked disabled, whatever the slot's data.
      holder.itemView.isEnabled = false
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HourViewHolder {
    val binding = ItemHourNewBinding.inflate(LayoutInflater.from(parent.context),
        parent,
        false)

    return HourViewHolder(binding)
  }

  public class HourViewHolder(
    public val view: ItemHourNewBinding,
  ) : RecyclerView.ViewHolder(view.root)
}
