package com.prinevio.kjj.stubserver;

/**
 * An answer other than success: the stand-in server sends it as {code, msg, data: null}.
 */
public class StubException extends Exception {
    public final int code;

    public StubException(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
