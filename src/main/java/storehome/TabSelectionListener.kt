/*
 * Tab listener that turns selections and unselections into TabSelected and TabUnselected events on
 * the shared department subject. Null tabs are skipped.
 */
package storehome

import app.events.DepartmentEvents
import com.google.android.material.tabs.TabLayout

class TabSelectionListener : TabLayout.OnTabSelectedListener {
  override fun onTabSelected(tab: TabLayout.Tab?) {
    tab?.let { DepartmentEvents.departmentSubject.onNext(DepartmentEvents.DepartmentEvent.TabSelected(it)) }
  }

  override fun onTabUnselected(tab: TabLayout.Tab?) {
    tab?.let { DepartmentEvents.departmentSubject.onNext(DepartmentEvents.DepartmentEvent.TabUnselected(it)) }
  }

  /**
   * Reselecting a tab publishes no event.
   */
  override fun onTabReselected(tab: TabLayout.Tab?) {
  }
}
