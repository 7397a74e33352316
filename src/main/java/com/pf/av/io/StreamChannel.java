/*
 * Base for the channels AVIO hands out. create picks the selectable or the blocking subclass. The
 * constructor wraps the one channel in a read stream and a write stream, which the subclasses'
 * read and write then use.
 */
package com.pf.av.io;

import com.pf.common.io.ChannelStream;
import com.pf.common.io.StreamAdapters;

import java.io.IOException;
import java.nio.channels.ByteChannel;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.SelectableChannel;
import java.nio.channels.WritableByteChannel;

abstract class StreamChannel extends WrappedChannel {

    final ChannelStream readStream;
    final ChannelStream writeStream;
    
    @SuppressWarnings("resource")
    static StreamChannel create(ByteChannel ch, SelectableChannel selCh) throws IOException {
        StreamChannel st;
        // A null selCh means there is no readiness source, so the blocking variant is used.
        if (selCh != null) {
            st = new SelectableStreamChannel(ch, selCh);
        }
        else {
            st = new BlockingStreamChannel(ch);
        }
        return st;
    }
    
    StreamChannel(ByteChannel ch) {
        super(ch);
        // The casts always succeed because ByteChannel extends both ReadableByteChannel and
        // WritableByteChannel.
        this.readStream   = StreamAdapters.forReading((ReadableByteChannel) ch);
        this.writeStream  = StreamAdapters.forWriting((WritableByteChannel) ch);
    }
}
