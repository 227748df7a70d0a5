// Stand-in for the Google Places SDK (only far newer versions are served): one component of a place's address (its name,
// short name and types such as "route", "street_number", "country").
package com.google.android.libraries.places.api.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AddressComponent {
    private final String name;
    private final String shortName;
    private final List<String> types;

    public AddressComponent(String name, String shortName, List<String> types) {
        if (name == null) throw new NullPointerException("name");
        this.name = name;
        this.shortName = shortName;
        this.types = Collections.unmodifiableList(new ArrayList<>(types));
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public List<String> getTypes() {
        return types;
    }
}
