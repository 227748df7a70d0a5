/*
 * Shows departments as rows with an image and a name, and forwards a row click to clickClosure
 * through a DepartmentClickHandler. Each bind loads the image with the product placeholder for
 * both loading and failure, sets the name, and subscribes a throttled click stream into the
 * adapter's shared disposables.
 */
package app.departments

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.ItemDepartmentBinding
import androidx.recyclerview.widget.RecyclerView
import images.loadImage
import app.json.ErrorConsumer
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.R
import com.velrevo.domain.models.home.Department
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class DepartmentAdapter(val clickClosure: (Department) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val disposables by lazy { CompositeDisposable() }
    /**
     * Public and mutable, so whoever changes its contents must also notify the adapter for the
     * rows to update.
     */
    val departments = arrayListOf<Department>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemDepartmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DepartmentViewHolder(binding)
    }

    override fun getItemCount() = departments.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DepartmentViewHolder).apply {
            val department = departments[position]
            binding.imvDepartment.loadImage(
                url = department.imageListAppUrl,
                placeholder = R.drawable.ic_product_placeholder,
                errorPlaceholder = R.drawable.ic_product_placeholder
            )
            binding.txvDepartmentName.text = department.name
            // throttleFirst lets the first click through and drops any others within 500 ms, so a
            // double tap opens the department once; stream errors go to ErrorConsumer.
            disposables.add(
                itemView.clicks()
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(
                        DepartmentClickHandler(
                            adapter = this@DepartmentAdapter,
                            department = department
                        ),
                        ErrorConsumer
                    )
            )
        }
    }

    class DepartmentViewHolder(val binding: ItemDepartmentBinding) :
        RecyclerView.ViewHolder(binding.root)

}
