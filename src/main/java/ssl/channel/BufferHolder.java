/*
 * Holds a ByteBuffer that grow() replaces with a larger copy, keeping the bytes already written.
 */
package ssl.channel;

import java.nio.Buffer;
import java.nio.ByteBuffer;

class BufferHolder {
    ByteBuffer buffer;

    void grow(final int size) {
        final ByteBuffer n = SslChannel.allocateBuffer(size);
        ((Buffer) buffer).flip();
        n.put(buffer);
        buffer = n;
    }
}
