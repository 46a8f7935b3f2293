/*
 * Marks methods for the runtime single-click aspect, which reads type from it while the app runs.
 */
package com.prinevio.kjj.base.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @description: 防抖问题 切面
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface CheckSingleClick {
    /**
     * Only 0 lets repeat clicks be dropped; any other value always runs the method.
     */
    int type() default 0;
}
