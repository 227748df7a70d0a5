/*
 * Implements ViewBinding so the included placeholder fits ToolbarListBinding like any other
 * binding. It finds no views, and getRoot returns whatever view its public constructor received.
 */
package app.common;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the placeholder layout that ToolbarListBinding includes; only its root is known.
 */
public final class PlaceholderBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    public PlaceholderBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
