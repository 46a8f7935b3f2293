// Stand-in for the QQ open SDK (com.tencent.tauth, not served here): only the members this app calls.
package com.tencent.tauth;

/** QQ sign-in is a service not reached from here. */
public class Tencent {

    public static void setIsPermissionGranted(boolean granted) {
    }
}
