package com.ajguan.library;

/** Stand-in for EasyRefreshLayout 1.3.x (not served here): only the members this app calls. */
public enum LoadModel {
    COMMON_MODEL, NONE
}
