package com.prinevio.kjj.base;

/**
 * The two results a BaseObserver hands on. Declared in Java so that overrides may take the message
 * and the data as nullable or non-null.
 */
public interface BaseCallback<T> {
    void onSuccess(T o);

    void onError(String msg);
}
