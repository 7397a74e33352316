package io.fabric.sdk.android;

/**
 * A kit that FabricBuilder collects and Fabric looks up by its class.
 */
public abstract class Kit {
}
