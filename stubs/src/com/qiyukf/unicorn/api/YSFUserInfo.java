// Stand-in for the QiYu customer-service SDK (com.qiyukf.unicorn, not served here): only the members this app calls.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
