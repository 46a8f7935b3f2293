// Stand-in for MCompressor (com.chenxkang.mcompressor, not served here): only the members this app calls.
package com.chenxkang.mcompressor;

public enum CompressUnit {
    KB(1024);

    final long bytes;

    CompressUnit(long bytes) {
        this.bytes = bytes;
    }
}
