/*
 * Around advice for any method annotated with CheckSingleClick. It takes the first argument as the
 * clicked View. When AntiShake.check reports true for that view's id and the annotation type is 0,
 * it returns null instead of running the method; otherwise the method proceeds.
 */
package com.prinevio.kjj.utils.aop;

import android.view.View;

import com.prinevio.kjj.utils.singleclick.AntiShake;
import com.orhanobut.logger.Logger;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * 防快速点击切面
 */
@Aspect
public class SIngleClickAspect {

    private static final String TAG = "SIngleClickAspect";

    //切入点：带有 CheckSingleClick 注解的方法
    @Pointcut("execution(@com.prinevio.kjj.utils.aop.CheckSingleClick * *(..))")
    public void annoBehavior() {
    }

    @Around("annoBehavior()")
    public Object dealPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        //反射获取方法
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();

        try {
            Object[] objects = joinPoint.getArgs();
            // With no arguments v stays null and the getId call throws. That case, or a first
            // argument that is not a View, goes to the catch, which logs and runs the method.
            View v = null;
            if (objects.length > 0) {
                //获得当前点击的控件
                v = (View) objects[0];
            }
            //获取方法上的注解
            CheckSingleClick checkSingleClickAnoation = signature.getMethod().getAnnotation(CheckSingleClick.class);
            //判断是否是快速点击
            if (AntiShake.check(v.getId()) && checkSingleClickAnoation.type() == 0) {
                return null;
            }
        } catch (Exception e) {
            Logger.e("view为空");
            return joinPoint.proceed();
        }
        return joinPoint.proceed();
    }

}
