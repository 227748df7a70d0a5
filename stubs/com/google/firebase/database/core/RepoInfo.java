// Stand-in for the Firebase Realtime Database (not served by any registry): which database a URL names (host + namespace).
package com.google.firebase.database.core;

public final class RepoInfo {
    public final String host;
    public final String namespace;
    public final boolean secure;

    public RepoInfo(String host, String namespace, boolean secure) {
        this.host = host;
        this.namespace = namespace;
        this.secure = secure;
    }

    @Override
    public boolean equals(Object o) {
        // The namespace is not compared here, unlike in Firebase's RepoInfo.
        return o instanceof RepoInfo && ((RepoInfo) o).host.equals(host) && ((RepoInfo) o).secure == secure;
    }

    @Override
    public int hashCode() {
        return host.hashCode() * 31 + (secure ? 1 : 0);
    }

    @Override
    public String toString() {
        return (secure ? "https://" : "http://") + host;
    }
}
