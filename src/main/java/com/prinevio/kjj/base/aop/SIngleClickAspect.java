/*
 * Wraps every executed method annotated with CheckSingleClick. The first argument is taken as the
 * clicked View and its id is passed to AntiShake.check; when that returns true and the
 * annotation's type is 0, the method is skipped and null is returned. Any exception on the way,
 * such as a missing or non-View first argument, is logged and the method runs normally.
 */
package com.prinevio.kjj.base.aop;

import android.view.View;

import com.prinevio.kjj.utils.singleclick.AntiShake;
import com.orhanobut.logger.Logger;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class SIngleClickAspect {
    private static final String TAG = "SIngleClickAspect";

    @Pointcut("execution(@com.prinevio.kjj.base.aop.CheckSingleClick * *(..))")
    public void annoBehavior() {

    }

    @Around("annoBehavior()")
    public Object dealPoint(ProceedingJoinPoint joinPoint) throws Throwable {

        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        try {
            Object[] args = joinPoint.getArgs();
            View view = null;
            if (args.length > 0) {
                view = (View) args[0];
            }
            CheckSingleClick annoBehavior = signature.getMethod().getAnnotation(CheckSingleClick.class);
            // With no arguments, view stays null, so view.getId() throws and the catch below runs
            // the method.
            if (AntiShake.check(view.getId()) && annoBehavior.type() == 0) {
                return null;
            }
        } catch (Exception e) {
            Logger.e("view为空");
            return joinPoint.proceed();
        }
        return joinPoint.proceed();
    }
}
