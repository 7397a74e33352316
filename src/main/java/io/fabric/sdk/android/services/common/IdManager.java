/*
 * Stores the application context, the two identifiers and the kit collection that FabricBuilder
 * passes in; the constructor only assigns them.
 */
package io.fabric.sdk.android.services.common;

import android.content.Context;

import io.fabric.sdk.android.Kit;

import java.util.Collection;

/**
 * Holds what identifies the app: its context, identifier, installer package and kits.
 */
public class IdManager {
    private final Context appContext;
    private final String appIdentifier;
    private final String appInstallIdentifier;
    private final Collection<Kit> kits;

    /**
     * appInstallIdentifier is null when FabricBuilder had none set. kits is the values() view of
     * the kit lookup map, so it reflects that map.
     */
    public IdManager(Context appContext, String appIdentifier, String appInstallIdentifier, Collection<Kit> kits) {
        this.appContext = appContext;
        this.appIdentifier = appIdentifier;
        this.appInstallIdentifier = appInstallIdentifier;
        this.kits = kits;
    }
}
