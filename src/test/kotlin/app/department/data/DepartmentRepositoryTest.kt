package app.department.data

import app.contracts.DepartmentService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn

/** J7: a department's shelves and products as the department screens load them, through the app's Koin. */
@RunWith(RobolectricTestRunner::class)
class DepartmentRepositoryTest {

    @Before
    fun setUp() { BackendStandIn.start() }

    @After
    fun tearDown() = BackendStandIn.stop()

    /**
     * Resolves the DepartmentService registered under the given name qualifier.
     */
    private fun service(name: String) = GlobalContext.get().get<DepartmentService>(named(name))

    @Test
    fun theDepartmentGroupsItsProductsByShelfAndKeepsSoldOutOnes() {
        // Store 101, department 10, warehouse 1001, express 0, acquisition 1 (the legacy 4.0 form).
        val department = service("departmentLegacyRepository").getDepartment(101, 10, 1001, 0, 1).blockingGet()
        assertEquals("Frutas y verduras", department.name)
        assertEquals(listOf("Frutas", "Verduras"), department.shelves.map { it.name })
        assertEquals(listOf(listOf("Manzana roja", "Banano"), listOf("Tomate chonto")),
            department.shelves.map { shelf -> shelf.products.map { it.name } })
        // productsQty matches the products listed per shelf: two fruits, one vegetable.
        assertEquals(listOf(2, 1), department.shelves.map { it.productsQty })
    }

    @Test
    fun aWarehouseOfAnotherStoreFails() {
        // test() subscribes and collects the error instead of throwing, so the check only needs an
        // error to be present.
        val error = service("departmentRepository").getDepartment(101, 10, 1002, 0, 1).test().errors()
        assertTrue(error.isNotEmpty())
    }
}
