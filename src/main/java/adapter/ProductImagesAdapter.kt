/*
 * Feeds a ViewPager one page per image URL: setImages swaps the list and notifies the pager,
 * instantiateItem inflates a page, loads its URL with the product placeholder for both loading and
 * failure, and adds it to the container, and destroyItem removes it. A tap on any page posts a
 * one-shot Event to selectedImage, which carries no position.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData as a0_2
import com.velrevo.R
import images.loadImage
import java.util.ArrayList
import kotlinx.android.synthetic.main.item_product_detail_multimedia.view.*
import app.util.Event

class ProductImagesAdapter : androidx.viewpager.widget.PagerAdapter() {

    val dataItems = ArrayList<String>()
    val selectedImage = a0_2<Event<Unit>>()

    fun setImages(images: List<String?>) {
        dataItems.clear()
        // A null URL becomes an empty string, so it still gets a page and the count equals the
        // input size.
        dataItems.addAll(images.map { it.orEmpty() })
        notifyDataSetChanged()
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return dataItems.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.item_product_detail_multimedia, container, false)
        val urlImage = dataItems[position]

        view.imvProductDetail.loadImage(
            urlImage = urlImage,
            placeHolder = R.drawable.ic_product_placeholder,
            errorPlaceHolder = R.drawable.ic_product_placeholder,
        )

        view.setOnClickListener { selectedImage.value = Event(Unit) }

        container.addView(view)
        return view
    }



    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }
}
