/*
 * Holds a ConstraintLayout root, a RecyclerView and a title text view, each set once by the
 * constructor.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public final class ListTitleBinding {
    @NonNull
    public final ConstraintLayout listLayout;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final MaterialTextView titleText;

    /**
     * The root argument is stored as listLayout; no inflation or lookup happens here.
     */
    public ListTitleBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView itemList,
            @NonNull MaterialTextView titleText) {
        this.listLayout = rootView;
        this.itemList = itemList;
        this.titleText = titleText;
    }
}
