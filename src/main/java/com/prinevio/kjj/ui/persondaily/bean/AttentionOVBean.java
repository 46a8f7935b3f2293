/*
 * Serializable holder pairing an info type with a list of integer ids.
 */
package com.prinevio.kjj.ui.persondaily.bean;

import java.io.Serializable;
import java.util.List;

public class AttentionOVBean implements Serializable {
    public int infoType;
    public List<Integer> esIds;

}
