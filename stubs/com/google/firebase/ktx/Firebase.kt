// Stand-in for Firebase common KTX (com.google.firebase.ktx.Firebase, not served in a version that
// fits the project): the receiver object of the Firebase KTX extensions such as Firebase.remoteConfig.
package com.google.firebase.ktx

object Firebase
