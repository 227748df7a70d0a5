/*
 * SectionLayouts carries layout ids into ListSection. ListSection gives the item layout to the
 * library's SectionParameters and keeps the header layout for ShelfAdapter. Subclasses supply the
 * counts, holders and binding through abstract methods, and the library's overrides forward to
 * those methods.
 */
package app.sections

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

/** The layouts of a [ListSection]: its item layout and, if it has one, its header layout. */
class SectionLayouts(val itemLayout: Int, val headerLayout: Int?) {

    class Builder {
        /**
         * Stays 0 until itemLayout is called; build() passes on whatever value is set.
         */
        private var item = 0
        /**
         * Left null, the built layouts have no header, and ShelfAdapter then adds no header row.
         */
        var headerLayout: Int? = null

        fun itemLayout(layout: Int) {
            item = layout
        }

        fun build() = SectionLayouts(item, headerLayout)
    }

    companion object {
        fun builder() = Builder()
    }
}

/** A [Section] of [ShelfAdapter] with a header row above its items. */
abstract class ListSection(layouts: SectionLayouts) :
    Section(SectionParameters.builder().itemResourceId(layouts.itemLayout).build()) {

    /**
     * When null, ShelfAdapter neither counts nor binds a header row for this section.
     */
    val headerLayout: Int? = layouts.headerLayout

    abstract fun contentItemCount(): Int

    abstract fun headerViewHolder(view: View): RecyclerView.ViewHolder

    abstract fun itemViewHolder(view: View): RecyclerView.ViewHolder

    abstract fun bindHeader(holder: RecyclerView.ViewHolder)

    abstract fun bindItem(holder: RecyclerView.ViewHolder, position: Int)

    /**
     * The library's callbacks forward to the abstract methods, so a subclass implements only the
     * methods declared here.
     */
    override fun getContentItemsTotal(): Int = contentItemCount()

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder = itemViewHolder(view)

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindItem(holder, position)
}
