/*
 * Builds client-mode SSLEngines and limits their enabled protocols to a fixed preference list.
 * PROTOCOLS groups protocol names into tiers from newest to oldest. selectProtocols walks the
 * tiers in order, filterProtocols applies the result to the engine, and enableProtocols keeps the
 * engine's own protocols when no listed name is supported.
 */
package ssl.channel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;

public final class SslEngineFactory {

    /**
     * TLSv1 is chosen only when neither TLSv1.2 nor TLSv1.1 is supported, or when all tiers are
     * kept.
     */
    private static final String[][] PROTOCOLS = {{"TLSv1.2", "TLSv1.1"}, {"TLSv1"}};

    public static SSLEngine createClientEngine(final SSLContext sslCtx, final String hostname, final int port) {
        final SSLEngine engine;
        // A hostname and port give the engine peer information; without them the engine has none.
        if (hostname != null) {
            engine = sslCtx.createSSLEngine(hostname, port);
        } else {
            engine = sslCtx.createSSLEngine();
        }
        engine.setUseClientMode(true);
        engine.setNeedClientAuth(false);
        engine.setWantClientAuth(false);
        return engine;
    }

    public static SSLEngine enableProtocols(final SSLEngine sslEngine, final boolean enableAllHighestVersion) {
        final SSLEngine e = filterProtocols(sslEngine, enableAllHighestVersion);
        return e != null ? e : sslEngine;
    }

    static SSLEngine filterProtocols(final SSLEngine sslEngine, final boolean enableAllHighestVersion) {
        SSLEngine e = sslEngine;
        final List<String> selectedProtocols =
                selectProtocols(new HashSet<>(Arrays.asList(e.getSupportedProtocols())),
                        enableAllHighestVersion);
        if (selectedProtocols.isEmpty()) {
            // Null signals that nothing matched, and the engine's protocols are left unchanged.
            e = null;
        } else {
            e.setEnabledProtocols(selectedProtocols.toArray(new String[selectedProtocols.size()]));
        }
        return e;
    }

    static List<String> selectProtocols(final Set<String> supportedProtocols,
                                        final boolean keepAllHighestVersions) {
        final List<String> selectedProtocols = new ArrayList<>();
        for (final String[] protocolsHighToLow : PROTOCOLS) {
            for (final String protocol : protocolsHighToLow) {
                if (supportedProtocols.contains(protocol)) {
                    selectedProtocols.add(protocol);
                }
            }
            // Example: supported {TLSv1.1, TLSv1} gives [TLSv1.1] when keepAllHighestVersions is
            // false and [TLSv1.1, TLSv1] when it is true.
            if (!keepAllHighestVersions && !selectedProtocols.isEmpty()) {
                break;
            }
        }
        return selectedProtocols;
    }
}
