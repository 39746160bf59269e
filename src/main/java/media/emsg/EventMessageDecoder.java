package media.emsg;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;

import java.nio.ByteBuffer;
import java.util.Arrays;

import k6.e0_2;

import n5.c_2;
import n5.e_2;

public final class EventMessageDecoder extends e_2 {

    @Override
    protected Metadata b(c_2 inputBuffer, ByteBuffer buffer) {
        // Parses the buffer's backing array only up to its limit, as one event message.
        return new Metadata(parseEventMessage(new e0_2(buffer.array(), buffer.limit())));
    }

    /**
     * Read order must match the byte layout EventMessageEncoder writes: two strings, two longs,
     * then the message bytes.
     */
    public EventMessage parseEventMessage(e0_2 emsgData) {
        String schemeIdUri = (String) k6.a_2.e(emsgData.B());
        String value = (String) k6.a_2.e(emsgData.B());
        long timescale = emsgData.A();
        long presentationTimeUs =
                emsgData.A();
        byte[] messageData =
                Arrays.copyOfRange(
                        emsgData.e(),
                        emsgData.f(),
                        emsgData.g());
        return new EventMessage(schemeIdUri, value, timescale, presentationTimeUs, messageData);
    }
}
