/*
 * Holds, as a string constant, the name of the app's custom push-message permission.
 */
package com.fenlalia.xuanpan;

public final class Manifest {

  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.fenlalia.xuanpan.permission.JPUSH_MESSAGE";
  }
}
