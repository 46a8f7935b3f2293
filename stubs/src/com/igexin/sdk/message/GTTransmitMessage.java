// Stand-in for the Getui push SDK (com.igexin.sdk, not served here): only the members this app calls.
package com.igexin.sdk.message;

/** A pass-through message as it reaches the app: its payload bytes. */
public class GTTransmitMessage {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
