/*
 * Shows a horizontal row of department cards, each with a name and an image, and gives the card at
 * selectedPosition the outlined mask. Each bind subscribes a DepartmentSelectedHandler to the
 * card's throttled clicks. All these subscriptions live in one CompositeDisposable, which is
 * cleared when the adapter leaves its RecyclerView.
 */
package app.department

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import images.loadImage as loadUrl
import app.departments.ViewInflater
import app.json.ErrorConsumer
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.R
import com.velrevo.domain.models.home.Department
import java.util.concurrent.TimeUnit

class NextDepartmentAdapter(val departments: List<Department>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Collects every click subscription made in onBindViewHolder. It is created on first use.
     */
    private val disposables by lazy { io.reactivex.disposables.CompositeDisposable() }
    /**
     * Index of the highlighted department, or null when none is highlighted.
     * NextDepartmentAdapterSection sets it and then calls notifyItemChanged.
     */
    var selectedPosition: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ViewInflater.inflate(parent, R.layout.item_small_department, parent, false)
        return DepartmentViewHolder(view)
    }

    override fun getItemCount(): Int = departments.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as DepartmentViewHolder) {
            // Holders are not recycled, so each position keeps its own holder. Every bind still
            // adds a new click subscription.
            setIsRecyclable(false)

            departments[position].run {
                nameView.text = name
                imageView.loadUrl(
                    url = imageListAppUrl,
                    placeholder = R.drawable.ic_product_placeholder,
                    error = R.drawable.ic_product_placeholder
                )
            }

            // Because the comparison is against an Int?, a null selectedPosition gives every card
            // the plain mask.
            if (selectedPosition != position) {
                maskView.setBackgroundResource(R.drawable.shape_rectangle_corner_blur)
            } else {
                maskView.setBackgroundResource(R.drawable.shape_rectangle_corner_stroke_blue_blur)
            }

            // throttleFirst keeps only the first click in each 500 ms window, so a double tap
            // sends one event. Errors go to ErrorConsumer.
            disposables.add(
                cardView.clicks()
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(
                        DepartmentSelectedHandler(
                            this@NextDepartmentAdapter,
                            departments[position]
                        ),
                        ErrorConsumer,
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()
                    )

            )
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // clear disposes every click subscription but leaves the container usable if the adapter
        // is attached again.
        disposables.clear()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    inner class DepartmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.tvDepartmentName)!!
        val imageView: AppCompatImageView = view.findViewById(R.id.imgDepartment)!!
        val cardView: CardView = view.findViewById(R.id.cvParent)!!
        val maskView: View = view.findViewById(R.id.viewMask)!!
    }
}
