/*
 * Feeds a ViewPager exactly one DepartmentFragment, built new from the constructor's shelf,
 * department, banner and optional story ids. Because getItemPosition returns POSITION_NONE and
 * saveState returns no state, the pager drops the page and builds it again instead of restoring
 * it.
 */
package app.department

import account.menu.DepartmentFragment
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter as g0_2

class DepartmentPagerAdapter(
    fragmentManager: FragmentManager,
    private val shelfId: Int,
    private val departmentName: String,
    private val departmentId: Long,
    private val bannerId: Int,
    private val storyId: Long?
) : g0_2(fragmentManager, g0_2.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = 1

    override fun getItem(position: Int): Fragment {
        val fragment = DepartmentFragment()
        Bundle().run {
            // Because getCount is 1, position is always 0 here.
            putInt("position", position)
            putInt("shelf_id", shelfId)
            putLong("department_id", departmentId)
            putString("departmentName", departmentName)
            putInt("banner_id", bannerId)
            // story_id is put only when storyId is non-null, so the fragment can tell that it is
            // absent from any value.
            storyId?.let {
                putLong("story_id", it)
            }
            fragment.arguments = this
        }

        return fragment
    }

    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    // A way to have a view-pager remove all old fragments and re-create the fragment
    override fun saveState(): Parcelable? = null
}
