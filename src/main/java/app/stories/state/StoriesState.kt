/*
 * Story loading states; Success can locate the first unviewed story.
 */
package app.stories.state

import com.velrevo.domain.models.stories.Story

sealed class StoriesState {
    object Idle : StoriesState()
    data class Success(val stories: List<Story>) : StoriesState() {
        /**
         * Returns null instead of -1 when every story is viewed or the list is empty.
         */
        fun firstUnviewedIndex(): Int? =
            stories.indexOfFirst { !it.isViewed }.let { if (it == -1) null else it }
    }
    data class Error(val cause: Throwable) : StoriesState()
}
