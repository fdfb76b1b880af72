/*
 * Exposes one custom permission name as a compile-time string constant.
 */
package com.cyviro.carwash;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE="com.cyviro.carwash.permission.MIPUSH_RECEIVE";
  }
}
