/*
 * Checks internal invariants and throws AssertionError whether or not JVM assertions are enabled.
 */
package ssl.channel;

final class Checks {

    public static void require(final boolean expression, final String msg) {
        if (!expression) {
            throw new AssertionError(msg);
        }
    }
}
