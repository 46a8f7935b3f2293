/*
 * Serializable holder of one public boxed Integer, success, which stays null until set and is also
 * reachable directly.
 */
package com.prinevio.kjj.ui.main.bean;

import java.io.Serializable;

public class OutLoginAcountBean implements Serializable {
    public Integer success;

    public Integer getSuccess() {
        return success;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }
}
