/*
 * Holds the views of a screen with a toolbar, a back button, two RecyclerViews and two nested
 * bindings, PlaceholderBinding and DeliveryBinding, all set once by the constructor. No inflation
 * or lookup happens here, so the caller supplies every view and nested binding.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.common.PlaceholderBinding;
import bindings.DeliveryBinding;

public final class ToolbarListBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatButton backButton;

    /**
     * Nested binding kept whole, so the views inside it are reached through this object rather
     * than through fields of this class.
     */
    @NonNull
    public final PlaceholderBinding placeholder;

    /**
     * Despite its list-like name, this field holds a DeliveryBinding, not a RecyclerView.
     */
    @NonNull
    public final DeliveryBinding listPrimary0;

    @NonNull
    public final RecyclerView listPrimary;

    @NonNull
    public final RecyclerView listSecondary;

    /**
     * Despite its list-like name, this field holds the screen's Toolbar.
     */
    @NonNull
    public final Toolbar listSecondary0;

    /**
     * Arguments are stored in the fields one-to-one, except the AppBarLayout, which has no field
     * of its own here.
     */
    public ToolbarListBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull AppCompatButton backButton,
            @NonNull PlaceholderBinding placeholder, @NonNull DeliveryBinding listPrimary0,
            @NonNull RecyclerView listPrimary, @NonNull RecyclerView listSecondary,
            @NonNull Toolbar listSecondary0) {
        this.rootLayout = rootView;
        this.backButton = backButton;
        this.placeholder = placeholder;
        this.listPrimary0 = listPrimary0;
        this.listPrimary = listPrimary;
        this.listSecondary = listSecondary;
        this.listSecondary0 = listSecondary0;
    }
}
