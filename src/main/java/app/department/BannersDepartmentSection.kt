/*
 * Provides one sectioned-RecyclerView section that holds a single BannerComponent. On bind, the
 * section gives the banner its department id and screen name, asks it to load banners, and
 * registers it with the given lifecycle.
 */
package app.department

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.presentation.views.components.BannerComponent

class BannersDepartmentSection(
    private val departmentId: Long,
    private val lifecycle: Lifecycle
) : io.github.luizgrp.sectionedrecyclerviewadapter.Section(
    io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters.builder().apply {
        itemResourceId(R.layout.layout_section_banners)
    }.build()
) {

    // There is always exactly one content item, the banner strip.
    override fun getContentItemsTotal(): Int = 1

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder = ViewHolder(view)

    override fun onBindItemViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ViewHolder
        holder.banner.apply {
            this.departmentId = this@BannersDepartmentSection.departmentId
            // Zero priteno id, so banners are scoped by department only.
            pritenoId = 0L
            setScreen("department")
            // loadBanners is called last, after the ids and the screen it may read are in place.
            loadBanners()
        }
        // Registering the banner as an observer lets it follow the host lifecycle's events after
        // it is bound.
        lifecycle.addObserver(holder.banner)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val banner: BannerComponent = view.findViewById(R.id.cvBanners)!!
    }
}
