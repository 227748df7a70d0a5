/*
 * Provides a single-item section holding a horizontal RecyclerView of departments. On bind it
 * installs a new NextDepartmentAdapter, finds the index of the department whose id equals
 * departmentId, marks that card as selected and scrolls to it.
 */
package app.department

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.velrevo.R
import com.velrevo.domain.models.home.Department

class NextDepartmentAdapterSection(
    private val departmentId: Long,
    private val departments: List<Department>
) : io.github.luizgrp.sectionedrecyclerviewadapter.Section(
    io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters.builder().apply{
        itemResourceId(R.layout.item_next_department)
    }.build()

) {
    override fun getContentItemsTotal(): Int = 1

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder = NextDepartmentViewHolder(view)

    override fun onBindItemViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as NextDepartmentViewHolder
        holder.recyclerView.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            setHasFixedSize(true)
            // A new adapter on each bind starts with selectedPosition null, so the selection is
            // set again below.
            adapter = NextDepartmentAdapter(departments)
        }

        holder.recyclerView.run {

            // Each department maps to its index when its id matches and to -1 otherwise, and the
            // first match is taken. Example: ids [4, 9, 9] with departmentId 9 give 1, and no
            // match gives -1.
            val selectedPosition = departments.mapIndexed { index, department ->
                if (department.id == departmentId) {
                    return@mapIndexed index
                }
                return@mapIndexed -1
            }.firstOrNull { it != -1 } ?: -1

            if (selectedPosition != -1) {
                with(adapter!!) {
                    // The index is checked against the list size before the item is marked.
                    // notifyItemChanged then redraws that card with the selected mask.
                    if (selectedPosition <= departments.size - 1) {
                        val adapter = this as NextDepartmentAdapter
                        adapter.selectedPosition = selectedPosition
                        adapter.notifyItemChanged(selectedPosition)
                    }
                }
                scrollToPosition(selectedPosition)
            }
        }
    }

    class NextDepartmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val recyclerView: RecyclerView = view.findViewById(R.id.rvNextDepartment)!!
    }
}
