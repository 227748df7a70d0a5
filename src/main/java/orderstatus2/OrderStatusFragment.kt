package orderstatus2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.ScrollPairBinding
import com.velrevo.R

/**
 * Fragment responsable de la vista de seguimiento del pedido dentro de home
 */
class OrderStatusFragment : Fragment() , OrderDetailFragment.TooltipAnchorListener{

    /**
     * Set in onCreateView and cleared in onDestroyView; the !! uses below hold only while the view
     * exists.
     */
    private var binding: ScrollPairBinding? = null
    private lateinit var statusFragment: StatusFragment
    lateinit var detailFragment: OrderDetailFragment

    /**
     * Called by the detail fragment to scroll the bottom scroll view so the tooltip anchor view is
     * brought into sight, using its bottom or top edge.
     */
    override fun setTooltipAnchor(view: View, isBottom: Boolean) {
        // A one-pixel scroll is made first, before the positioned scroll below.
        binding!!.bottomScroll.scrollBy(0, 1)
        if (isBottom) {
            binding!!.bottomScroll.smoothScrollTo(0, view.bottom)
        } else {
            binding!!.bottomScroll.smoothScrollTo(0, view.top)
        }
    }

    /**
     * Infla y configura el layout del fragmento.
     *
     * @param inflater objeto para inflar las vistas de la jerarquía de vistas del fragmento.
     * @param container vista padre a la que se adjuntará el fragmento.
     * @param savedInstanceState bundle que contiene el estado guardado del fragmento.
     * @return la vista inflada del fragmento.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScrollPairBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Método llamado inmediatamente después de que se haya creado la vista del fragmento.
     * Se utiliza para inicializar cualquier elemento de la interfaz de usuario que requiera una referencia a las vistas.
     *
     * @param view vista del fragmento.
     * @param savedInstanceState bundle que contiene el estado guardado del fragmento, si lo hay.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host activity must implement both listener interfaces; otherwise these casts throw
        // ClassCastException.
        val listen = activity as StatusFragment.OrderTrackingListener
        statusFragment = StatusFragment().apply { listener = listen }

        val listenerDetail = activity as OrderDetailFragment.OrderDetailListener
        detailFragment = OrderDetailFragment().apply {
            orderDetailListener = listenerDetail
            tooltipAnchorListener = this@OrderStatusFragment
            // The detail is embedded here, so swipe mode is turned off.
            arguments = Bundle().apply { putBoolean("isDetailSwipe", false) }
        }

        childFragmentManager.beginTransaction().apply {
            replace(R.id.fcvOrderStatus, statusFragment)
            replace(R.id.fcvOrderDetail, detailFragment)
            // commitNow runs the replacements synchronously, so both child fragments are attached
            // before this method returns.
            commitNow()
        }
    }

   /**
    * Método llamado cuando la vista del fragmento está a punto de ser destruida.
    * Se utiliza para limpiar referencias y evitar fugas de memoria.
    */
   override fun onDestroyView() {
       super.onDestroyView()

       // Released so the fragment does not keep the destroyed view hierarchy alive.
       binding = null
   }
}
