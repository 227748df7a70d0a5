/*
 * Rx consumer for department events on the shelves screen. SelectTab selects a tab by position.
 * ChangeDepartment hides the pager and the tabs, stores the new department on the host, then
 * refreshes it and loads it. Any other event is ignored.
 */
package storehome

import app.events.DepartmentEvents
import io.reactivex.functions.Consumer as Consumer2
import views.hide
import app.binding.vpDepartmentProducts

class TabEventConsumer<T>(private val host: ShelvesFragment) : Consumer2<T> {
  override fun accept(event: T) {
    when (val e = event as DepartmentEvents.DepartmentEvent) {
      is DepartmentEvents.DepartmentEvent.SelectTab -> {
        val binding = host.binding!!
        // getTabAt returns null for a position outside the tab range, and then nothing is
        // selected.
        val tabSelected = binding.tabLayout.getTabAt(e.position)
        tabSelected?.select()
        // When animated is set, the same tab is selected a second time through selectTab with
        // updateIndicator set to true.
        if (e.animated) {
          val tabAnimated = binding.tabLayout.getTabAt(e.position)
          binding.tabLayout.selectTab(tabAnimated, true)
        }
      }
      is DepartmentEvents.DepartmentEvent.ChangeDepartment -> {
        val binding = host.binding!!
        binding.vpDepartmentProducts.hide()
        binding.tabLayout.hide()
        binding.tabLayout.smoothScrollTo(-1,0)

        // Both fields are set before refreshDepartment and loadDepartment, and loadDepartment
        // reads departmentId back from the host.
        host.departmentId = e.departmentId
        host.departmentName = e.departmentName
        host.refreshDepartment()
        host.productsViewModel.loadDepartment(host.departmentId)
      }
      else -> {}
    }
  }
}
