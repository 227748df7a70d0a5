/*
 * Serves tabs where each of the first three shows either its base fragment from fragments or, once
 * any were pushed, the most recent fragment in that tab's own stack. addFragment pushes onto a
 * stack, removeFragment takes a given fragment out and clearAll empties all stacks; each calls
 * notifyDataSetChanged, and POSITION_NONE from getItemPosition makes the pager rebuild every page.
 * getItemId keeps ids 0 to 2 for base fragments and gives pushed ones their hash code.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabbedFragmentPagerAdapter(
    manager: FragmentManager,
) : FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    // Primary list of fragments
    val fragments: MutableList<Fragment> = mutableListOf()

    // All (latest) fragments for each tab
    private val firstTabFragments: MutableList<Fragment> = mutableListOf()
    private val secondTabFragments: MutableList<Fragment> = mutableListOf()
    private val thirdTabFragments: MutableList<Fragment> = mutableListOf()

    /**
     * Only fragments sets the page count; pushed fragments replace pages and never add any.
     */
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        // Positions 3 and up have no stack and return the base fragment; e.g. with
        // firstTabFragments = [A, B], position 0 returns B.
        return when (position) {
            0 -> {
                if (firstTabFragments.isEmpty()) {
                    fragments[position]
                } else {
                    firstTabFragments[firstTabFragments.lastIndex]
                }
            }
            1 -> {
                if (secondTabFragments.isEmpty()) {
                    fragments[position]
                } else {
                    secondTabFragments[secondTabFragments.lastIndex]
                }
            }
            2 -> {
                if (thirdTabFragments.isEmpty()) {
                    fragments[position]
                } else {
                    thirdTabFragments[thirdTabFragments.lastIndex]
                }
            }
            else -> {
                fragments[position]
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return when {
            // A pushed fragment gets a different id from the base one, so FragmentPagerAdapter
            // creates it as a new item instead of reusing the cached base fragment.
            position == 0 && getItem(position) == fragments[position] -> 0
            position == 1 && getItem(position) == fragments[position] -> 1
            position == 2 && getItem(position) == fragments[position] -> 2
            else -> getItem(position).hashCode().toLong()
        }
    }

    /**
     * Adds a new fragment to one of the three tabs IF it is not already in the list of fragments.
     */
    fun addFragment(fragment: Fragment, tab: Int) {
        // Base fragments and tabs outside 0 to 2 are ignored, yet notifyDataSetChanged still runs.
        if (fragment !in fragments) {
            when (tab) {
                0 -> {
                    firstTabFragments.add(fragment)
                }
                1 -> {
                    secondTabFragments.add(fragment)
                }
                2 -> {
                    thirdTabFragments.add(fragment)
                }
            }
        }

        notifyDataSetChanged()
    }

    /**
     * Removes the [fragment] from the list of fragments at specific [tab].
     */
    fun removeFragment(fragment: Fragment, tab: Int): Boolean {
        // Returns false without notifying when the tab is outside 0 to 2 or the fragment is not in
        // that tab's stack.
        when (tab) {
            0 -> {
                if (firstTabFragments.contains(fragment)) {
                    firstTabFragments.remove(fragment)
                    notifyDataSetChanged()
                } else {
                    return false
                }
            }
            1 -> {
                if (secondTabFragments.contains(fragment)) {
                    secondTabFragments.remove(fragment)
                    notifyDataSetChanged()
                } else {
                    return false
                }
            }
            2 -> {
                if (thirdTabFragments.contains(fragment)) {
                    thirdTabFragments.remove(fragment)
                    notifyDataSetChanged()
                } else {
                    return false
                }
            }
            else -> {
                return false
            }
        }

        return true
    }

    /** Empties every tab's stack, so that each tab shows its base fragment again. */
    fun clearAll() {
        firstTabFragments.clear()
        secondTabFragments.clear()
        thirdTabFragments.clear()
        notifyDataSetChanged()
    }

    override fun getItemPosition(`object`: Any): Int {
        // Marking every page as changed makes the pager request each item again after a notify, so
        // stack changes show up.
        return POSITION_NONE
    }
}
