/*
 * Flattens keyed sections into one list of rows. positions holds the section order, items maps
 * each key to its section, and keys maps each key to an even base view type. locate walks
 * positions, adding up each section's rows (an optional header plus its items) to find the section
 * a position falls in; view types and binding both go through it. Row counts are asked of the
 * sections on every call, so a change in a section's content shows once the adapter is notified.
 */
package app.sections

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.github.luizgrp.sectionedrecyclerviewadapter.Section

/**
 * One list made of sections, in the order of [positions]: each section shows its header (a
 * [ListSection] with a header layout) and then its items. Each key gets two view types from
 * [count]: its header and its items.
 */
class ShelfAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = LinkedHashMap<String, Section>()
    val keys = HashMap<String, Int>()
    val positions = mutableListOf<String>()
    var count = 0

    /** Puts [section] under [key] at [index]; a key already there is replaced. */
    fun add(index: Int, key: String, section: Section) {
        // Removing the key first keeps a replaced key from appearing twice, and makes index count
        // against the list without it.
        positions.remove(key)
        items[key] = section
        // index is clamped, so a value past the end appends and a negative one inserts at the
        // front. For example, with two keys, index 9 becomes 2.
        positions.add(index.coerceIn(0, positions.size), key)
        // Each add takes a fresh pair of types, even for a replaced key, so base types run 0, 2,
        // 4. The header uses the base type and the items use base + 1.
        keys[key] = count
        count += 2
    }

    private fun hasHeader(section: Section) = section is ListSection && section.headerLayout != null

    private fun rowsOf(section: Section) = (if (hasHeader(section)) 1 else 0) + section.contentItemsTotal

    /** The key of the section at [position] and the row's place in it (-1 for its header). */
    private fun locate(position: Int): Pair<String, Int> {
        var start = 0
        for (key in positions) {
            val section = items.getValue(key)
            val rows = rowsOf(section)
            if (position < start + rows) {
                // Example: A has a header and 2 items, and B has no header and 3 items. Position 4
                // passes A's 3 rows, so start is 3, and B has no header, giving row 1 in B.
                return key to (position - start - if (hasHeader(section)) 1 else 0)
            }
            start += rows
        }
        throw IndexOutOfBoundsException("No section row at $position")
    }

    override fun getItemCount(): Int = positions.sumOf { rowsOf(items.getValue(it)) }

    override fun getItemViewType(position: Int): Int {
        val (key, row) = locate(position)
        // A header row has row -1 and gets the even base type; an item row gets base + 1.
        return keys.getValue(key) + if (row < 0) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType - viewType % 2 strips the item bit to get back the base. For example, 5 gives
        // 4, which finds the key.
        val key = keys.entries.first { it.value == viewType - viewType % 2 }.key
        val section = items.getValue(key)
        val inflater = LayoutInflater.from(parent.context)
        // Even types are only produced for sections with a header layout, which is what the !!
        // below relies on.
        return if (viewType % 2 == 0 && section is ListSection) {
            section.headerViewHolder(inflater.inflate(section.headerLayout!!, parent, false))
        } else {
            section.getItemViewHolder(inflater.inflate(section.itemResourceId, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (key, row) = locate(position)
        val section = items.getValue(key)
        // A negative row comes only from a ListSection with a header, so the cast is made only in
        // that case.
        if (row < 0) (section as ListSection).bindHeader(holder) else section.onBindItemViewHolder(holder, row)
    }
}
