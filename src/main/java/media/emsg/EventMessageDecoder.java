/*
 * Turns a metadata buffer into an event message by reading two null-terminated strings and two
 * longs, then treating every remaining byte as the payload. This layout matches what
 * EventMessageEncoder writes.
 */
package media.emsg;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.SimpleMetadataDecoder;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class EventMessageDecoder extends SimpleMetadataDecoder {

    @Override
    protected Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer buffer) {
        // The backing array is read from index 0 up to the limit, so the buffer must be
        // array-backed.
        return new Metadata(parseEventMessage(new ParsableByteArray(buffer.array(), buffer.limit())));
    }

    public EventMessage parseEventMessage(ParsableByteArray emsgData) {
        String schemeIdUri = (String) Assertions.checkNotNull(emsgData.readNullTerminatedString());
        String value = (String) Assertions.checkNotNull(emsgData.readNullTerminatedString());
        long timescale = emsgData.readLong();
        // The two longs fill the constructor's third and fourth arguments, in the order the
        // encoder writes durationMs, then id.
        long presentationTimeUs =
                emsgData.readLong();
        byte[] messageData =
                Arrays.copyOfRange(
                        emsgData.getData(),
                        emsgData.getPosition(),
                        emsgData.limit());
        return new EventMessage(schemeIdUri, value, timescale, presentationTimeUs, messageData);
    }
}
