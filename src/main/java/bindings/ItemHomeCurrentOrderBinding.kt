package bindings

import androidx.appcompat.widget.AppCompatTextView

/** Binding of item_home_current_order, whose root is the shortcut text itself. */
class ItemHomeCurrentOrderBinding(val root: AppCompatTextView)
