package com.renvivel.ycl.template.texture;

/**
 * No template section parses into textures yet, so the collection stays empty.
 */
public class TextureValues {
}
