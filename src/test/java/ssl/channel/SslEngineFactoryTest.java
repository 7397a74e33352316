/*
 * Checks selectProtocols: with false it keeps only TLSv1.2 even though TLSv1.3 is supported, with
 * true it gives TLSv1.2 and TLSv1, and a lone TLSv1 is kept.
 */
package ssl.channel;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class SslEngineFactoryTest {
    @Test
    public void highestGroupOnlyUnlessAllAreKept() {
        HashSet<String> supported = new HashSet<>(Arrays.asList("TLSv1.3", "TLSv1.2", "TLSv1"));
        assertEquals(Arrays.asList("TLSv1.2"), SslEngineFactory.selectProtocols(supported, false));
        assertEquals(Arrays.asList("TLSv1.2", "TLSv1"), SslEngineFactory.selectProtocols(supported, true));
        assertEquals(Arrays.asList("TLSv1"),
                SslEngineFactory.selectProtocols(new HashSet<>(Arrays.asList("TLSv1")), false));
    }
}
