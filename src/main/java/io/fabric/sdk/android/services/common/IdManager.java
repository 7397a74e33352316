package io.fabric.sdk.android.services.common;

import android.content.Context;

import io.fabric.sdk.android.Kit;

import java.util.Collection;

/**
 * Holds what identifies the app: its context, identifier, installer package and kits.
 */
public class IdManager {
    private final Context a;
    private final String b;
    private final String c;
    private final Collection<Kit> d;

    public IdManager(Context appContext, String appIdentifier, String appInstallIdentifier, Collection<Kit> kits) {
        this.a = appContext;
        this.b = appIdentifier;
        this.c = appInstallIdentifier;
        this.d = kits;
    }
}
