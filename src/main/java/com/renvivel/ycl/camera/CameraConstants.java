/*
 * Declares an empty final class that holds no constants or members.
 */
package com.renvivel.ycl.camera;

public final class CameraConstants {
}
