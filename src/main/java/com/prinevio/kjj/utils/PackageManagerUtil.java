/*
 * Wraps a PackageManager to enable or disable a given component, passing DONT_KILL_APP so the app
 * keeps running when the setting changes.
 */
package com.prinevio.kjj.utils;

import android.content.ComponentName;
import android.content.pm.PackageManager;

public class PackageManagerUtil {
    /**
     * 用于包管理
     **/
    private PackageManager mPackageManager;

    /**
     * The manager is stored as given and used by both later calls, so a null one fails only when a
     * component method runs.
     */
    public PackageManagerUtil(PackageManager packageManager) {
        this.mPackageManager = packageManager;
    }

    /**
     * 禁用组件
     **/

    public void disableComponent(ComponentName componentName) {
        mPackageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * 启用组件
     **/
    public void enableComponent(ComponentName componentName) {
        mPackageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

}
