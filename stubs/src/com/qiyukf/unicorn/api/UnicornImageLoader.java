// Stand-in for the QiYu customer-service SDK (com.qiyukf.unicorn, not served here): only the members this app calls.
package com.qiyukf.unicorn.api;

/** Loads images for the chat screen; that screen is not there, so nothing is asked of it. */
public interface UnicornImageLoader {
}
