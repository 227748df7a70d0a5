/*
 * ProductDetailFragment subtype carrying a fresh Void task; TaskCompletionSource casts to it.
 */
package app.tasks;

import com.google.android.gms.tasks.e_2;

public final class VoidTaskSource extends ProductDetailFragment {
    public final e_2<Void> task = new e_2<>();

    public VoidTaskSource() {}
}
