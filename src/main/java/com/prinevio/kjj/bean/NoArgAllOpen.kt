/*
 * Declares a marker annotation that is kept at runtime, so reflection can see it.
 */
package com.prinevio.kjj.bean

@Retention(AnnotationRetention.RUNTIME)
annotation class NoArgAllOpen
