// Stand-in for the Firebase Realtime Database (not served by any registry): parseUrl, which splits a database URL such as
// https://project-default-rtdb.firebaseio.com/a/b into its repo (host, namespace) and path.
package com.google.firebase.database.core.utilities;

import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.RepoInfo;
import java.net.URI;
import java.net.URISyntaxException;

public final class Utilities {
    private Utilities() {
    }

    public static ParsedUrl parseUrl(String url) throws DatabaseException {
        URI uri;
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            throw new DatabaseException("Invalid Firebase Database url specified: " + url);
        }
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null) throw new DatabaseException("Invalid Firebase Database url specified: " + url);
        String lower = scheme.toLowerCase(java.util.Locale.ROOT);
        if (!lower.equals("https") && !lower.equals("http")) {
            throw new DatabaseException("Invalid Firebase Database url specified: " + url);
        }
        String query = uri.getQuery();
        String namespace = host.contains(".") ? host.substring(0, host.indexOf('.')) : host;
        if (query != null) {
            for (String part : query.split("&")) if (part.startsWith("ns=")) namespace = part.substring(3);
        }
        String hostPort = uri.getPort() == -1 ? host : host + ":" + uri.getPort();
        ParsedUrl parsed = new ParsedUrl();
        parsed.repoInfo = new RepoInfo(hostPort.toLowerCase(java.util.Locale.ROOT), namespace.toLowerCase(java.util.Locale.ROOT), lower.equals("https"));
        parsed.path = new Path(uri.getPath() == null ? "" : uri.getPath());
        return parsed;
    }
}
