/*
 * Holds one binding field id constant, _all, set to zero.
 */
package com.cyviro.carwash;

public class BR {
  public static final int _all = 0;
}
