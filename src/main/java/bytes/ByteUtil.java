package bytes;

/**
 * Reads numbers from byte arrays.
 */
public abstract class ByteUtil {
    /**
     * The big-endian int of the four bytes at position.
     */
    public static int peekInt(int position, byte[] data) {
        // Masking with 0xFF stops sign extension, so bytes 01 02 03 04 give 0x01020304.
        return (data[position] & 0xFF) << 24 | (data[position + 1] & 0xFF) << 16
                | (data[position + 2] & 0xFF) << 8 | (data[position + 3] & 0xFF);
    }
}
