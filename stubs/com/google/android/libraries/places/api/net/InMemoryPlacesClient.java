// Stand-in for the Google Places SDK (only far newer versions are served): the PlacesClient that
// Places.createClient returns. It answers from the places put in with addPlace:
// - findAutocompletePredictions: places whose name + address contain every query word as the
//   start of a word (case and accents ignored), in the request's country when one is given
//   (a place's "country" address component, by short name or name), best matches first, at most 5;
// - fetchPlace: the place with that id, reduced to the requested fields, or NOT_FOUND.
// A request whose cancellation token was cancelled fails with CANCELED.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Answers from memory with tasks that are already complete, where the Places SDK's client asks
 * Google's servers and completes later. fetchPlace keeps the place's id whatever fields are asked,
 * while the SDK gives an id only when Place.Field.ID is requested. Matching is a test for word
 * starts in name and address, not the SDK's server-side search and ranking.
 */
public final class InMemoryPlacesClient implements PlacesClient {
    /** Status code the Places API uses for an unknown place id. */
    static final int NOT_FOUND = 9011;
    private static final int MAX_PREDICTIONS = 5;
    private static final InMemoryPlacesClient SHARED = new InMemoryPlacesClient();

    private final Map<String, Place> places = new LinkedHashMap<>();

    public static InMemoryPlacesClient shared() {
        return SHARED;
    }

    /** Adds or replaces (same id) a place the client can find. */
    public synchronized void addPlace(Place place) {
        if (place.getId() == null) throw new IllegalArgumentException("place id is required");
        places.put(place.getId(), place);
    }

    /** Forgets every place (a test's own, once it is done). */
    public synchronized void clear() {
        places.clear();
    }

    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        if (cancelled(request.cancellationToken())) return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
        List<String> words = words(request.query());
        List<Scored> scored = new ArrayList<>();
        if (!words.isEmpty()) {
            List<Place> all;
            synchronized (this) {
                all = new ArrayList<>(places.values());
            }
            for (Place p : all) {
                if (!inCountry(p, request.country())) continue;
                Scored s = match(p, words);
                if (s != null) scored.add(s);
            }
        }
        scored.sort(Comparator.comparingInt((Scored s) -> -s.nameHits).thenComparing(s -> s.primary));
        List<AutocompletePrediction> result = new ArrayList<>();
        for (Scored s : scored) {
            if (result.size() == MAX_PREDICTIONS) break;
            result.add(new AutocompletePrediction(s.place.getId(), s.primary, s.secondary, s.ranges));
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(result));
    }

    @Override
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        if (cancelled(request.cancellationToken())) return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
        Place p;
        synchronized (this) {
            p = places.get(request.placeId());
        }
        if (p == null) return Tasks.forException(new ApiException(new Status(NOT_FOUND, "NOT_FOUND: " + request.placeId())));
        List<Place.Field> f = request.fields();
        Place reduced = new Place(p.getId(),
                f.contains(Place.Field.NAME) ? p.getName() : null,
                f.contains(Place.Field.ADDRESS) ? p.getAddress() : null,
                f.contains(Place.Field.LAT_LNG) ? p.getLatLng() : null,
                f.contains(Place.Field.ADDRESS_COMPONENTS) ? p.getAddressComponents() : null);
        return Tasks.forResult(new FetchPlaceResponse(reduced));
    }

    private static boolean cancelled(CancellationToken token) {
        return token != null && token.isCancellationRequested();
    }

    private static boolean inCountry(Place p, String country) {
        if (country == null || country.isEmpty() || p.getAddressComponents() == null) return true;
        for (AddressComponent c : p.getAddressComponents().asList()) {
            if (c.getTypes().contains("country")) {
                return country.equalsIgnoreCase(c.getShortName()) || country.equalsIgnoreCase(c.getName());
            }
        }
        return true;
    }

    private static final class Scored {
        Place place;
        String primary;
        String secondary;
        int nameHits;
        List<int[]> ranges = new ArrayList<>();
    }

    /** Null when some query word starts no word of the place's texts. */
    private static Scored match(Place p, List<String> words) {
        Scored s = new Scored();
        s.place = p;
        String name = p.getName() == null ? "" : p.getName();
        String address = p.getAddress() == null ? "" : p.getAddress();
        s.primary = name.isEmpty() ? address : name;
        String secondary = name.isEmpty() ? "" : address;
        if (secondary.regionMatches(true, 0, name, 0, name.length())) {
            secondary = secondary.substring(name.length()).replaceFirst("^[\\s,]+", "");
        }
        s.secondary = secondary;
        String full = s.secondary.isEmpty() ? s.primary : s.primary + ", " + s.secondary;
        String folded = fold(full);
        for (String w : words) {
            int at = wordStart(folded, w);
            if (at < 0) return null;
            s.ranges.add(new int[]{at, at + w.length()});
            if (at < s.primary.length()) s.nameHits++;
        }
        return s;
    }

    private static int wordStart(String text, String word) {
        int from = 0;
        while (true) {
            int at = text.indexOf(word, from);
            if (at < 0) return -1;
            if (at == 0 || !Character.isLetterOrDigit(text.charAt(at - 1))) return at;
            from = at + 1;
        }
    }

    private static List<String> words(String query) {
        List<String> out = new ArrayList<>();
        if (query == null) return out;
        for (String w : fold(query).split("[^\\p{L}\\p{N}]+")) {
            if (!w.isEmpty()) out.add(w);
        }
        return out;
    }

    /** Lower case without accents; keeps the length of the text for the usual Latin letters. */
    private static String fold(String s) {
        StringBuilder b = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            String d = Normalizer.normalize(String.valueOf(s.charAt(i)), Normalizer.Form.NFD);
            b.append(d.isEmpty() ? s.charAt(i) : d.charAt(0));
        }
        return b.toString().toLowerCase(Locale.ROOT);
    }
}
