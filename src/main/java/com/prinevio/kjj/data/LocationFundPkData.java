/*
 * Empty class with no fields or methods.
 */
package com.prinevio.kjj.data;

public class LocationFundPkData {
}
