/*
 * Empty serializable type; it declares no fields, so instances carry no state.
 */
package com.prinevio.kjj.bean;

import java.io.Serializable;

public class StockProductBean implements Serializable{
}
