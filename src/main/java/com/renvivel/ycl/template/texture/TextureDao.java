/*
 * Has no members of its own; it only inherits what DatabaseHolder provides.
 */
package com.renvivel.ycl.template.texture;

import com.renvivel.ycl.template.DatabaseHolder;

public class TextureDao extends DatabaseHolder {
}
