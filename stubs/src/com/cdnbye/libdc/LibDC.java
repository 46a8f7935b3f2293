// Stand-in for LibDC (com.cdnbye.libdc, a native data-channel library, not served here): only the members this app calls.
package com.cdnbye.libdc;

/** The native library is not there, so there is no version to give. */
public final class LibDC {

    private LibDC() {
    }

    public static String version() {
        return "unavailable";
    }
}
