/*
 * Shows an order's products as image rows, each with an extra marker icon that appears only when
 * the product's status equals StatusProduct.NOT_AVAILABLE.status. Callers fill the public products
 * list directly, since the adapter has no setter or notify call of its own. A click on any row
 * calls the listener's onItemClick, which gets no position or product.
 */
package app.orders.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.velrevo.R
import com.velrevo.orderdetails.model.StatusProduct
import com.velrevo.presentation.models.ProductOrderDetail

import databinding.ItemProductsOrderStatusBinding
import images.loadImage
import views.hide
import views.show

class ProductsAdapter(
  var listener: ProductClickListener? = null
) : RecyclerView.Adapter<ProductsAdapter.ProductViewHolder>() {

  val products = mutableListOf<ProductOrderDetail>()

  override fun getItemCount(): Int = products.size

  override fun onBindViewHolder(holderView: ProductViewHolder, position: Int) {
    val product = products[position]
    with(holderView) {
      with(binding) {
        // The same placeholder drawable is used while the image loads and when it fails.
        imvProductImage.loadImage(
          imageUrl = product.image,
          placeHolder = R.drawable.ic_product_placeholder,
          errorImage = R.drawable.ic_product_placeholder
        )
        // Both branches set visibility, so a recycled row never keeps the marker from an earlier
        // product.
        if (product.status == StatusProduct.NOT_AVAILABLE.status) {
          imvProductUnpacked.show()
        } else {
          imvProductUnpacked.hide()
        }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
    val view = ProductViewHolder(
      LayoutInflater.from(parent.context).inflate(R.layout.item_products_order_status, parent, false)
    )
    // The listener is read when the click happens, so replacing the listener later also affects
    // rows that already exist.
    ItemProductsOrderStatusBinding.bind(view.itemView).apply {
      root.setOnClickListener { listener?.onItemClick() }
    }
    return view
  }

  inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding: ItemProductsOrderStatusBinding = ItemProductsOrderStatusBinding.bind(itemView)
  }

  interface ProductClickListener {
    fun onItemClick()
  }

}
