package com.tellerel.sdk2.utils.walle;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;

/**
 * Reads the channel map that Walle writes into the app's own APK: a JSON object under ID 0x71777777
 * in the APK Signing Block, which ends just before the ZIP central directory.
 */
public class WalleChannelReader {

    public static String get(Context context, String key) {
        Map<String, String> map = getChannelInfoMap(context);
        return map == null ? null : map.get(key);
    }

    /** The channel map, or null when the APK has none or cannot be read. */
    public static Map<String, String> getChannelInfoMap(Context context) {
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            // The end of central directory: 22 bytes and a comment of up to 65535.
            int tailLength = (int) Math.min(apk.length(), 22 + 0xffff);
            ByteBuffer tail = read(apk, apk.length() - tailLength, tailLength);
            int eocd = tailLength - 22;
            while (tail.getInt(eocd) != 0x06054b50) {
                eocd--;
            }
            long centralDirectory = tail.getInt(eocd + 16) & 0xffffffffL;
            // The block: size (less this field), ID-value pairs, size, magic.
            ByteBuffer footer = read(apk, centralDirectory - 24, 24);
            if (!"APK Sig Block 42".equals(new String(footer.array(), 8, 16, "US-ASCII"))) {
                return null;
            }
            long blockSize = footer.getLong(0);
            ByteBuffer pairs = read(apk, centralDirectory - blockSize, (int) blockSize - 24);
            while (pairs.remaining() >= 12) {
                int length = (int) pairs.getLong();
                if (pairs.getInt() == 0x71777777) {
                    return new Gson().fromJson(new String(pairs.array(), pairs.position(), length - 4, "UTF-8"),
                            new TypeToken<Map<String, String>>() { }.getType());
                }
                pairs.position(pairs.position() + length - 4);
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int length) throws Exception {
        byte[] bytes = new byte[length];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
