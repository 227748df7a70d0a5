/*
 * Holds one shelf record read from JSON by Moshi, with six string fields each mapped to its JSON
 * key by @Json. The same fields travel through a Parcel in one fixed order, written by
 * writeToParcel and read back by the Parcel constructor through CREATOR.
 */
package com.velrevo.department.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

public class ShelfsItem implements Parcelable {
    @Json(name = "name")
    private String name;
    @Json(name = "id")
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Json(name = "store_id")
    private String store_id;

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    @Json(name = "department_id")
    private String department_id;

    public String getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    /**
     * Kept as a String as given in the JSON, so callers must parse it themselves before using it
     * as a number.
     */
    @Json(name = "products_qty")
    private String products_qty;

    public String getProducts_qty() {
        return products_qty;
    }

    public void setProducts_qty(String products_qty) {
        this.products_qty = products_qty;
    }

    @Json(name = "image_menu_app_url")
    private String image_menu_app_url;

    public String getImage_menu_app_url() {
        return image_menu_app_url;
    }

    public void setImage_menu_app_url(String image_menu_app_url) {
        this.image_menu_app_url = image_menu_app_url;
    }

    /**
     * Reads must follow the exact order of writeToParcel (name, id, store_id, department_id,
     * products_qty, image_menu_app_url), or fields land in the wrong slots.
     */
    public ShelfsItem(Parcel in){
        this.setName(in.readString());
        this.setId(in.readString());
        this.setStore_id(in.readString());
        this.setDepartment_id(in.readString());
        this.setProducts_qty(in.readString());
        this.setImage_menu_app_url(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to rebuild items from a Parcel and to size typed arrays.
     */
    public static final Creator<ShelfsItem> CREATOR = new Creator<ShelfsItem>() {
        public ShelfsItem createFromParcel(Parcel in) {
            return new ShelfsItem(in);
        }

        public ShelfsItem[] newArray(int size) {
            return new ShelfsItem[size];
        }
    };

    @Override
    public String toString() {
        // Prints only the name, so ids and the image URL do not appear in logs built from it.
        return "ShelfsItem{" +
                "name = '" + name + '\'' +
                "}";
    }

    /**
     * Writes through the getters in the order the constructor reads back; adding a field means
     * changing both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getName());
        dest.writeString(this.getId());
        dest.writeString(this.getStore_id());
        dest.writeString(this.getDepartment_id());
        dest.writeString(this.getProducts_qty());
        dest.writeString(this.getImage_menu_app_url());
    }
}
