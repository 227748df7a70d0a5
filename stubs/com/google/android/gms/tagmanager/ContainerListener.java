// Stand-in for Google Tag Manager (play-services-tagmanager is not served by any registry): the
// container listener type, used by the app's code only as a field type.
package com.google.android.gms.tagmanager;

public interface ContainerListener {
}
