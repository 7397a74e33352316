package io.fabric.sdk.android;

/**
 * A kit that i collects and f looks up by its class.
 */
public abstract class Kit {
}
