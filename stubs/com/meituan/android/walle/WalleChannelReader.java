// Stand-in for Walle's channel reader (served by no registry here): a small reader of the channel that the
// packager writes into the APK signing block (id 0x71777777, a JSON object {"channel": ...}); null where the APK
// has none.
package com.meituan.android.walle;

import android.content.Context;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

public final class WalleChannelReader {
    private static final int CHANNEL_ID = 0x71777777;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_SIZE = 22;
    private static final ByteBuffer SIGNING_BLOCK_MAGIC =
            ByteBuffer.wrap("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        String apk = context.getApplicationInfo().sourceDir;
        if (apk == null) return null;
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            ByteBuffer pairs = signingBlockPairs(file);
            // Each pair: a 64-bit length, then a 32-bit id and length - 4 bytes of value.
            while (pairs != null && pairs.remaining() >= 12) {
                long length = pairs.getLong();
                if (length < 4 || length > pairs.remaining()) return null;
                int id = pairs.getInt();
                byte[] value = new byte[(int) length - 4];
                pairs.get(value);
                if (id == CHANNEL_ID) {
                    return new JSONObject(new String(value, StandardCharsets.UTF_8)).optString("channel", null);
                }
            }
        } catch (IOException | JSONException e) {
            return null;
        }
        return null;
    }

    /** The id-value pairs of the signing block that stands right before the central directory; null if none. */
    private static ByteBuffer signingBlockPairs(RandomAccessFile file) throws IOException {
        long centralDirectory = centralDirectoryOffset(file);
        if (centralDirectory < 24) return null;
        // The block ends with its size (64 bits, not counting that first size field) and the magic.
        ByteBuffer footer = read(file, centralDirectory - 24, 24);
        if (!footer.slice(8, 16).equals(SIGNING_BLOCK_MAGIC)) return null;
        long size = footer.getLong(0);
        long start = centralDirectory - size - 8;
        if (size < 24 || start < 0) return null;
        return read(file, start + 8, (int) (size - 24));
    }

    /** Finds the end of central directory record from the end of the file; -1 where there is none. */
    private static long centralDirectoryOffset(RandomAccessFile file) throws IOException {
        int tail = (int) Math.min(file.length(), EOCD_SIZE + 0xFFFF);
        if (tail < EOCD_SIZE) return -1;
        ByteBuffer end = read(file, file.length() - tail, tail);
        for (int at = tail - EOCD_SIZE; at >= 0; at--) {
            int commentLength = end.getShort(at + 20) & 0xFFFF;
            if (end.getInt(at) == EOCD_SIGNATURE && commentLength == tail - EOCD_SIZE - at) {
                return end.getInt(at + 16) & 0xFFFFFFFFL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile file, long position, int length) throws IOException {
        byte[] bytes = new byte[length];
        file.seek(position);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
