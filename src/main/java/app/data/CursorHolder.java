/*
 * Holds one public Cursor field; neither constructor sets it, and the builder argument is ignored.
 */
package app.data;

import android.database.Cursor;

import app.checkout.callbacks.ProductPurchasedPropertiesBuilder;

public final class CursorHolder {
    public Cursor cursor;

    public CursorHolder() {}

    public CursorHolder(ProductPurchasedPropertiesBuilder builder) {}
}
