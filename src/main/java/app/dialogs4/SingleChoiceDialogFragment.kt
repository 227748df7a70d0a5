/*
 * Shows a titled single-choice list of SelectableItem values as a dialog and reports the chosen
 * item through the onSelected callback. Callers set items, title, listener and optionally a
 * selection before showing, because onViewCreated builds the adapter from them. Both a row click
 * and selectById update selected and call onSelected, and a click also dismisses. The list is 80%
 * of the screen wide, and its height is capped at 70% of the screen.
 */
package app.dialogs4

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.adapters.FeaturedItemAdapter
import com.velrevo.R

class SingleChoiceDialogFragment<T : SelectableItem>: DialogFragment() {
    private val items = mutableListOf<T>()
    var selected: T? = null

    private var title: String = ""
    private var onSelected: (T?) -> Unit = {}

    fun getItemCount() = items.size

    fun setItems(items: List<T>) {
        this.items.clear()
        this.items.addAll(items)
    }

    fun setOnSelected(listener: (T?) -> Unit) {
        onSelected = listener
    }

    /**
     * An id of -1 clears the selection and reports null, while an id not in items leaves selected
     * unchanged and calls nothing.
     */
    fun selectById(id: Long) {
        if (id == -1L) {
            selected = null
            onSelected(null)
        } else {
            val item = items.find { it.id == id }
            if (item != null) {
                selected = item
                onSelected(selected)
            }
        }
    }

    fun setTitle(newTitle: String) {
        title = newTitle
    }

    fun showOnce(
        supportFragmentManager: FragmentManager, tag: String? = SingleChoiceDialogFragment::class.simpleName
    ) {
        // Checks both this instance and the manager's tag, so repeated calls do not stack a second
        // copy.
        if (!isAdded && supportFragmentManager.findFragmentByTag(tag) == null) {
            show(supportFragmentManager, tag)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogSelectSingleChoiceTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return layoutInflater.inflate(R.layout.dialog_fragment_single_choice,container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleDialog = requireView().findViewById<AppCompatTextView>(R.id.titleDialog)!!
        titleDialog.text = title
        // The selected id, or -1 when nothing is selected, lets the adapter mark the current row,
        // and -1 is the same value selectById treats as cleared.
        val adapter = FeaturedItemAdapter(
            requireContext(),
            items,
            R.layout.item_dialog_single_choice,
            R.id.text_dialog,
            selected?.id ?: -1
        )
        requireView().findViewById<ListView>(R.id.listDialog)!!.adapter = adapter
        // Takes the clicked row's item from the adapter by position, reports it, then closes.
        requireView().findViewById<ListView>(R.id.listDialog)!!.onItemClickListener =
            AdapterView.OnItemClickListener { _, item, index, id ->
                selected = adapter.getItem(index)
                onSelected(selected)
                dismiss()
            }

        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val deviceWidth = displayMetrics.widthPixels
        val deviceHeight = displayMetrics.heightPixels
        val percentageHeight = deviceHeight * .7f
        val percentageWidth = deviceWidth * .8f

        // The list is capped at 70% of the screen height once its rows would exceed it
        when {
           adapter.count > 0 -> {
               val item = adapter.getView(0, null, requireView().findViewById<ListView>(R.id.listDialog)!!)
               // Both specs being 0 means unspecified, so the first row reports its natural
               // height.
               item.measure(0, 0)

               // Treats every row as tall as the first: a 120 px row times 20 rows gives 2400,
               // which on a 1920 px screen exceeds the 1344 px cap, so the list is fixed at 1344
               // px.
               val measuredHeight = item.measuredHeight * adapter.count

               requireView().findViewById<ListView>(R.id.listDialog)!!.layoutParams =
                   if (measuredHeight > percentageHeight.toInt()) {
                       LinearLayout.LayoutParams(percentageWidth.toInt(),percentageHeight.toInt())
                   } else {
                       LinearLayout.LayoutParams(percentageWidth.toInt(),ViewGroup.LayoutParams.WRAP_CONTENT)
                   }
            }
            else -> {
                requireView().findViewById<ListView>(R.id.listDialog)!!.layoutParams = LinearLayout.LayoutParams(percentageWidth.toInt(),ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }
}
