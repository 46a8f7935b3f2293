// Stand-in for the UMeng common/analytics SDK (com.umeng.umsdk:common; its classes fail JVM bytecode verification here): only the members this app calls.
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
