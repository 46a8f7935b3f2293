package com.prinevio.kjj.listener;

import io.reactivex.annotations.NonNull;

/**
 * Two-argument function; only the first argument is marked non-null.
 */
public interface Function2<T, T1, R> {
    /**
     * Applies this function to the given arguments.
     *
     * @param t  the first function argument
     * @param t2 the second function argument
     * @return the function result
     * @throws Exception on error
     */
    R apply(@NonNull T t, T1 t2) throws Exception;
}
