// Stand-in for the QiYu customer-service SDK (com.qiyukf.unicorn, not served here): only the members this app calls.
package com.qiyukf.unicorn.api;

public class UICustomization {
    public String rightAvatar;
    public boolean titleCenter;
}
