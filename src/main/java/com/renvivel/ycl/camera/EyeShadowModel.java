/*
 * Plain holder for eye shadow masks, their shared width and height, and whether secondary masks
 * exist.
 */
package com.renvivel.ycl.camera;

public final class EyeShadowModel {
  public boolean hasSecondary;
  public byte[][] primaryMasks;
  public byte[][] secondaryMasks;
  public int maskWidth;
  public int maskHeight;
}
