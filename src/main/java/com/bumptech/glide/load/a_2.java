/*
 * Asks each image header parser in a list, in order, for an image's orientation or type, and stops
 * at the first parser that gives a definite answer; -1 or UNKNOWN means that parser could not
 * tell. Each public method wraps its source (a rewindable file descriptor, an input stream or a
 * byte buffer) in a one-method callback, and the private loops c and g pass every parser to it in
 * turn. Before each parser reads, the source is put back at the same starting point. Descriptor
 * sources get a fresh buffered stream per parser and are rewound afterwards. Stream sources are
 * marked once and reset after every parser.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public abstract class a_2 {

    /**
     * Asks one parser for the image type; g calls it once per parser until the answer is not
     * UNKNOWN.
     */
    private interface g_2 {
        ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Asks one parser for the orientation; c treats -1 as "this parser could not tell" and moves
     * on to the next one.
     */
    private interface f_2 {
        int a(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Opens a new buffered stream on the descriptor for each parser. rewinder.rewindAndGet() is
     * called again after every attempt, whether it succeeds or throws.
     */
    public static int a(List list, final ParcelFileDescriptorRewinder rewinder, final ArrayPool byteArrayPool) throws IOException {
        return c(list, new f_2() {
            @Override
            public int a(ImageHeaderParser imageHeaderParser) throws IOException {
                InputStream inputStream = null;
                int orientation;
                try {
                    // A new FileInputStream on the rewound descriptor is opened on every attempt,
                    // so the bytes one parser consumed never shift the start position seen by the
                    // next parser.
                    inputStream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    orientation = imageHeaderParser.getOrientation(inputStream, byteArrayPool);
                } catch (Throwable th) {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e2) {
                        }
                    }
                    rewinder.rewindAndGet();
                    throw th;
                }
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
                rewinder.rewindAndGet();
                return orientation;
            }
        });
    }

    public static int b(List list, InputStream inputStream, final ArrayPool byteArrayPool) throws IOException {
        // A null stream gives -1 without consulting any parser.
        if (inputStream == null) {
            return -1;
        }
        InputStream bufferedStream = inputStream;
        // A stream without mark support is wrapped in a buffered stream, because the reset after
        // each parser depends on a mark.
        if (!inputStream.markSupported()) {
            bufferedStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
        }
        // Under the InputStream mark contract, reset is only guaranteed if no parser reads more
        // than this many bytes (5 MiB) past the mark.
        bufferedStream.mark(5242880);
        final InputStream markedStream = bufferedStream;
        return c(list, new f_2() {
            @Override
            public int a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getOrientation(markedStream, byteArrayPool);
                } finally {
                    // Resetting in finally returns the stream to the mark even when a parser
                    // throws, so the next parser and the caller both start from the same position.
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * Returns the first result that is not -1; an empty list or all -1 results give -1. For
     * example, parsers answering -1 and then 6 yield 6, and any later parsers are never called. An
     * exception from a parser ends the loop at once.
     */
    private static int c(List list, f_2 orientationParser) throws IOException {
        int orientation;
        int size = list.size();
        int index = 0;
        while (true) {
            int current = index;
            if (current < size) {
                orientation = orientationParser.a((ImageHeaderParser) list.get(current));
                if (orientation != -1) {
                    break;
                }
                index = current + 1;
            } else {
                orientation = -1;
                break;
            }
        }
        return orientation;
    }

    /**
     * Type counterpart of the descriptor orientation method: each parser gets its own freshly
     * opened stream, which is closed afterwards, and the descriptor is rewound whether the parser
     * succeeds or throws.
     */
    public static ImageHeaderParser.ImageType d(List list, final ParcelFileDescriptorRewinder rewinder, final ArrayPool byteArrayPool) throws IOException {
        return g(list, new g_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                InputStream inputStream = null;
                ImageHeaderParser.ImageType imageType;
                try {
                    inputStream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    imageType = imageHeaderParser.getType(inputStream);
                } catch (Throwable th) {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e2) {
                        }
                    }
                    rewinder.rewindAndGet();
                    throw th;
                }
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
                rewinder.rewindAndGet();
                return imageType;
            }
        });
    }

    public static ImageHeaderParser.ImageType e(List list, InputStream inputStream, final ArrayPool byteArrayPool) throws IOException {
        // A null stream reports UNKNOWN without consulting any parser.
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        InputStream bufferedStream = inputStream;
        if (!inputStream.markSupported()) {
            bufferedStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
        }
        bufferedStream.mark(5242880);
        final InputStream markedStream = bufferedStream;
        return g(list, new g_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getType(markedStream);
                } finally {
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * The same buffer object is passed to every parser, and this code does not reposition it
     * between calls.
     */
    public static ImageHeaderParser.ImageType f(List list, final ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return g(list, new g_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                return imageHeaderParser.getType(buffer);
            }
        });
    }

    /**
     * Same first-answer-wins loop as c, but with UNKNOWN as the "no answer" value. An empty list
     * returns UNKNOWN.
     */
    private static ImageHeaderParser.ImageType g(List list, g_2 imageTypeParser) throws IOException {
        ImageHeaderParser.ImageType imageType;
        int size = list.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                imageType = ImageHeaderParser.ImageType.UNKNOWN;
                break;
            }
            imageType = imageTypeParser.a((ImageHeaderParser) list.get(i));
            if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                break;
            }
            i++;
        }
        return imageType;
    }
}
