// Stand-in for the QiYu customer-service SDK (com.qiyukf.unicorn, not served here): only the members this app calls.
package com.qiyukf.unicorn.api;

/** Where a consultation starts from; no consultation opens here. */
public class ConsultSource {
    public String VIPStaffAvatarUrl;

    public ConsultSource(String uri, String title, String custom) {
    }
}
