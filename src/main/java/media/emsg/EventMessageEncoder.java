/*
 * Serializes an event message into bytes: scheme and value as zero-terminated strings, durationMs
 * and id as longs, then the raw message data. One buffer is reused, so each call resets it, and
 * calls on one instance must not overlap.
 */
package media.emsg;

import com.google.android.exoplayer2.metadata.emsg.EventMessage;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class EventMessageEncoder {

    private final ByteArrayOutputStream buffer;
    private final DataOutputStream output;


    public EventMessageEncoder() {
        buffer = new ByteArrayOutputStream(512);
        output = new DataOutputStream(buffer);
    }


    // Writes the string followed by a terminating zero byte.
    private static void writeString(DataOutputStream dataOutputStream, String value)
            throws IOException {
        // writeBytes keeps only the low byte of each char, so only single-byte characters come
        // through unchanged.
        dataOutputStream.writeBytes(value);
        dataOutputStream.writeByte(0);
    }

    public byte[] encode(EventMessage eventMessage) {
        buffer.reset();

        try {
            writeString(output, eventMessage.schemeIdUri);

            // Use an empty string if the value is null.
            String outputValue = eventMessage.value;
            if (outputValue == null) {
                outputValue = "";
            }
            writeString(output, outputValue);

            output.writeLong(eventMessage.durationMs);

            output.writeLong(eventMessage.id);

            output.write(eventMessage.messageData);
            output.flush();

            return buffer.toByteArray();
        } catch (IOException e) {
            // The checked IOException is rethrown unchecked, so encode needs no throws clause.
            throw new RuntimeException(e);
        }
    }
}
