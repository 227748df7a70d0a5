/*
 * Holds the selected video with its times, position, title and description; the numbers start at 0
 * and the text starts empty.
 */
package app.presentation2

import androidx.lifecycle.ViewModel
import com.velrevo.presentation.models.TemplateVideo

class ProductVideoModel : ViewModel() {

    var video: TemplateVideo? = null
    var startTime: Long = 0
    var endTime: Long = 0
    var position: Long = 0
    var title: String = String()
    var description: String = String()

}
