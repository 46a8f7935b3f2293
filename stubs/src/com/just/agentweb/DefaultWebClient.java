// Stand-in for AgentWeb (com.just.agentweb, not served here): only the members this app calls.
package com.just.agentweb;

public final class DefaultWebClient {

    /** How a link to another app is handled: ASK shows a dialog first. */
    public enum OpenOtherPageWays { ASK }

    private DefaultWebClient() {
    }
}
