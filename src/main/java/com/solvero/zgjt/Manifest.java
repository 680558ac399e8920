/*
 * Declares the custom permission string that push messaging uses for this package.
 */
package com.solvero.zgjt;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.solvero.zgjt.permission.JPUSH_MESSAGE";
  }
}
