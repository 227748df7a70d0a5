// Stand-in for the Firebase Realtime Database (not served by any registry): a database URL split into repo and path.
package com.google.firebase.database.core.utilities;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.RepoInfo;

public final class ParsedUrl {
    public RepoInfo repoInfo;
    public Path path;
}
