/*
 * Pages through fragments in the order addFragment received them, so position n returns the nth
 * fragment added. addFragment does not call notifyDataSetChanged, and only the visible page is
 * kept in the resumed state.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Auxiliary adapter to manage credit card views.
 */
class CreditCardPagerAdapter(manager: FragmentManager) :
    FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragmentsFieldsCreditCard = ArrayList<Fragment>()

    fun addFragment(fragment: Fragment) {
        fragmentsFieldsCreditCard.add(fragment)
    }

    override fun getItem(position: Int): Fragment {
        return fragmentsFieldsCreditCard[position]
    }

    override fun getCount(): Int {
        return fragmentsFieldsCreditCard.size
    }
}
