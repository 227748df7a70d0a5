package app.evnodor

import androidx.annotation.StringRes

/** Title and description that the story products screen shows when its products are not available. */
class EmptyState(@StringRes var titleRes: Int = 0, @StringRes var descriptionRes: Int = 0)
