/*
 * Shows a list of receiving options as radio-button rows and keeps track of which one is checked.
 * The options live in the public `options` list. Callers fill it with setOptions, and the checked
 * option changes through row clicks handled in each view holder or through selectOption and
 * selectSomeoneOption. Each of these flips isChecked flags and asks the RecyclerView to rebind,
 * and onBindViewHolder then reads isChecked and information to set the radio group, titles and
 * which views are visible. Clicks go back to the owner through optionCallback, with isEdit false
 * for the radio button and true for the pencil icon.
 */
package app.orders.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.velrevo.databinding.ItemOptionsWhoReceivesBinding as c_2
import com.velrevo.R
import com.velrevo.presentation.models.OptionObmeRo

import app.json.ErrorConsumer
import com.jakewharton.rxbinding3.view.clicks
import androidx.viewbinding.ViewBindings as o_2
import io.reactivex.disposables.CompositeDisposable as b_2
import io.reactivex.internal.functions.Functions as a_2
import views.hide
import views.show

import java.util.concurrent.TimeUnit

/**
 * optionCallback receives the adapter position, whether the pencil (edit) or the radio button was
 * clicked, and the option at that position.
 */
class ObmeRoAdapter(
  private val optionCallback: (position: Int, isEdit: Boolean, optionObmeRo: OptionObmeRo) -> Unit
) : RecyclerView.Adapter<ObmeRoAdapter.ObmeRoViewHolder>() {

  /**
   * Built on first use, which is the first view holder's init; it holds the click subscriptions of
   * every holder until the adapter is detached.
   */
  private val disposables by lazy { b_2() }
  val options = mutableListOf<OptionObmeRo>()

  /**
   * Shown code only ever posts true here, each time a checked row is bound; it is never reset to
   * false.
   */
  private val checkedStateMutable = MutableLiveData<Boolean>()
  val checkedState: LiveData<Boolean> = checkedStateMutable

  /**
   * Set on each radio click to the index that was checked before that click, or -1 when none was.
   */
  var checkedPosition = -1
  /**
   * Written only when the clicked row has id RECEIVED_BY_SOMEONE_ELSE_ID, and read by
   * selectOption.
   */
  private var previousPosition = -1

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    super.onDetachedFromRecyclerView(recyclerView)
    disposables.clear()
  }

  override fun getItemCount(): Int = options.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ObmeRoViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_options_who_receives, parent, false)
    // Each child view is looked up in turn; the id of the first missing one is reported
    var missingId = R.id.groupWhoReceiverInfo
    val groupWhoReceiverInfo = o_2.findChildViewById(view, R.id.groupWhoReceiverInfo) as Group?
    if (groupWhoReceiverInfo != null) {
      missingId = R.id.imvEditPencil
      val imvEditPencil = o_2.findChildViewById(view, R.id.imvEditPencil) as AppCompatImageView?
      if (imvEditPencil != null) {
        missingId = R.id.rbtnOptionReceive
        val rbtnOptionReceive = o_2.findChildViewById(view, R.id.rbtnOptionReceive) as RadioButton?
        if (rbtnOptionReceive != null) {
          missingId = R.id.rgrpOptionsReceives
          val rgrpOptionsReceives = o_2.findChildViewById(view, R.id.rgrpOptionsReceives) as RadioGroup?
          if (rgrpOptionsReceives != null) {
            missingId = R.id.txvNameAndPhoneReceiver
            val txvNameAndPhoneReceiver = o_2.findChildViewById(view, R.id.txvNameAndPhoneReceiver) as AppCompatTextView?
            if (txvNameAndPhoneReceiver != null) {
              missingId = R.id.txvTitleOptionWhoReceive
              val txvTitleOptionWhoReceive = o_2.findChildViewById(view, R.id.txvTitleOptionWhoReceive) as AppCompatTextView?
              if (txvTitleOptionWhoReceive != null) {
                missingId = R.id.txvTitleOptionWhoReceiveSomeone
                val txvTitleOptionWhoReceiveSomeone =
                  o_2.findChildViewById(view, R.id.txvTitleOptionWhoReceiveSomeone) as AppCompatTextView?
                if (txvTitleOptionWhoReceiveSomeone != null) {
                  // The binding takes the root, cast to ConstraintLayout, followed by the child
                  // views in the order they were looked up.
                  return ObmeRoViewHolder(
                    c_2(
                      view as ConstraintLayout,
                      groupWhoReceiverInfo,
                      imvEditPencil,
                      rbtnOptionReceive,
                      rgrpOptionsReceives,
                      txvNameAndPhoneReceiver,
                      txvTitleOptionWhoReceive,
                      txvTitleOptionWhoReceiveSomeone
                    )
                  )
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; missingId then holds the id of that first missing
    // view.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  fun getOption(position: Int): OptionObmeRo {
    return options[position]
  }

  fun setOptions(newOptions: List<OptionObmeRo>) {
    options.clear()
    options.addAll(newOptions)
    // The new contents are rebound across the range 0 until the new size.
    notifyItemRangeChanged(0, options.size)
  }

  /**
   * Checks the given row and unchecks the row in previousPosition, then rebinds both. It relies on
   * an earlier radio click on an id 1 row having set previousPosition, and it leaves other rows as
   * they are.
   */
  fun selectOption(position: Int) {
    options[position].isChecked = true
    notifyItemChanged(position)
    options[previousPosition].isChecked = false
    notifyItemChanged(previousPosition)
  }

  fun replaceOption(position: Int, obmeRo: OptionObmeRo) {
    options[position] = obmeRo
    notifyItemChanged(position)
  }

  /**
   * Only the first option with a matching id is changed, and nothing is rebound, so the row keeps
   * its old text until it is next bound. When no id matches, nothing happens.
   */
  fun clearInformation(id: Int) {
    val optionId = options.firstOrNull { it.id == id }
    optionId?.information = null
  }

  /**
   * Leaves only the first option with id RECEIVED_BY_SOMEONE_ELSE_ID checked. If no option has
   * that id, every option ends up unchecked.
   */
  fun selectSomeoneOption() {
    uncheckAll()
    options.firstOrNull { it.id == RECEIVED_BY_SOMEONE_ELSE_ID }?.isChecked = true
    notifyItemRangeChanged(0, options.size)
  }

  /** Hands the checked option's name to [action]; nothing happens when no option is checked. */
  fun getOptionSelected(action: (String) -> Unit) {
    options.getOrNull(getCheckedPosition())?.let { action(it.option) }
  }

  /**
   * Renamed on the JVM because the checkedPosition property already produces a getter named
   * getCheckedPosition.
   */
  @JvmName("checkedPositionOf")
  fun getCheckedPosition(): Int {
    // Returns the first checked index, so if several are flagged the earliest one wins. The result
    // is -1 when nothing is checked.
    return if (options.isNotEmpty()) options.indexOfFirst { it.isChecked } else -1
  }

  private fun uncheckAll() {
    options.forEach {
      it.isChecked = false
    }
  }

  override fun onBindViewHolder(holderView: ObmeRoViewHolder, position: Int) {
    val obmeRoOption = options[position]
    with(holderView) {
      with(binding) {
        // Id 1 picks the "someone" text, id 2 picks the "door" text, and any other id picks the
        // normal text. The same title goes into both title views.
        val title = itemView.context.getString(
          when (obmeRoOption.id) {
            RECEIVED_BY_SOMEONE_ELSE_ID -> R.string.rbtn_leave_with_someone
            RECEIVED_BY_DOOR_ID -> R.string.rbtn_leave_at_door
            else -> R.string.rbtn_leave_normal
          }
        )
        txvTitleOptionWhoReceive.text = title
        txvTitleOptionWhoReceiveSomeone.text = title

        obmeRoOption.run {
          if (isChecked) {
            rgrpOptionsReceives.check(R.id.rbtnOptionReceive)
            checkedStateMutable.value = isChecked
          } else {
            rgrpOptionsReceives.clearCheck()
          }

          // Used only in the branch where information is non-null.
          val receiverData = "${information?.name} - ${information?.phone}"
          // The name-and-phone group shows only for an id 1 option that has information. Every
          // other case shows the plain title, empties the text and hides the group, which resets
          // recycled rows.
          information?.let {
            if (obmeRoOption.id == RECEIVED_BY_SOMEONE_ELSE_ID) {
              txvNameAndPhoneReceiver.text = receiverData
              txvTitleOptionWhoReceive.hide()
              groupWhoReceiverInfo.show()
            } else {
              txvTitleOptionWhoReceive.show()
              txvNameAndPhoneReceiver.text = String()
              groupWhoReceiverInfo.hide()
            }
          } ?: run {
            txvTitleOptionWhoReceive.show()
            txvNameAndPhoneReceiver.text = String()
            groupWhoReceiverInfo.hide()
          }
        }
      }
    }
  }

  /**
   * Inner so that click handlers can reach the adapter's options, disposables and notify methods.
   */
  inner class ObmeRoViewHolder(
    val binding: c_2
  ) : RecyclerView.ViewHolder(binding.root) {

    init {
      // throttleFirst lets through the first click and drops further clicks within 500 ms. For
      // example, with row 0 checked, a click on row 2 sets checkedPosition to 0, unchecks every
      // row, checks row 2, rebinds them all and reports row 2 with isEdit false.
      disposables.add(binding.rbtnOptionReceive.clicks().throttleFirst(THROTTLE_MS, TimeUnit.MILLISECONDS)
        .subscribe({
          if (options[bindingAdapterPosition].id == RECEIVED_BY_SOMEONE_ELSE_ID) {
            previousPosition = bindingAdapterPosition
          }
          checkedPosition = getCheckedPosition()
          uncheckAll()
          options[bindingAdapterPosition].isChecked = true
          notifyItemRangeChanged(0, options.size)
          optionCallback.invoke(bindingAdapterPosition, false, options[bindingAdapterPosition])
        }, ErrorConsumer, a_2.EMPTY_ACTION, a_2.emptyConsumer()))

      // The pencil only reports the row with isEdit true; it does not change which option is
      // checked.
      disposables.add(binding.imvEditPencil.clicks().throttleFirst(THROTTLE_MS, TimeUnit.MILLISECONDS)
        .subscribe({
          optionCallback.invoke(bindingAdapterPosition, true, options[bindingAdapterPosition])
        }, ErrorConsumer, a_2.EMPTY_ACTION, a_2.emptyConsumer()))
    }
  }

  private companion object {
    const val RECEIVED_BY_SOMEONE_ELSE_ID = 1
    const val RECEIVED_BY_DOOR_ID = 2
    const val THROTTLE_MS = 500L
  }

}
