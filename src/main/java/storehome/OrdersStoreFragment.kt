package storehome

import androidx.fragment.app.Fragment

/**
 * The store home's orders tab.
 */
class OrdersStoreFragment : Fragment()
