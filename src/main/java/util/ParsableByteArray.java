package util;

import com.google.android.exoplayer2.util.Util;

/**
 * A byte array read from a position up to a limit.
 */
public final class ParsableByteArray {
    public byte[] data = Util.EMPTY_BYTE_ARRAY;
    public int position;
    public int limit;

    /**
     * Makes room for size bytes, reusing the array when it is big enough, and reads from the start.
     */
    public void resize(int size) {
        // A reused array keeps its old bytes; only the first size bytes count as readable.
        if (data.length < size) {
            data = new byte[size];
        }
        position = 0;
        limit = size;
    }

    /**
     * Reads the first limit bytes of the given array from the start.
     */
    public void wrap(int limit, byte[] data) {
        // The array is held, not copied, so the caller's later writes show through.
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void setPosition(int position) {
        // position may equal limit, which leaves nothing to read, but may not pass it.
        if (position < 0 || position > limit) {
            throw new IllegalArgumentException();
        }
        this.position = position;
    }

    public void skipBytes(int count) {
        setPosition(position + count);
    }

    public void readBytes(byte[] buffer, int offset, int length) {
        // limit is not checked here; the caller checks bytesLeft first. Only the array's end is
        // enforced, by arraycopy.
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }

    public int readUnsignedByte() {
        // & 0xFF turns the signed byte into 0..255.
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        // Big-endian: bytes 0x01 0x02 give 258.
        return (data[position++] & 0xFF) << 8 | (data[position++] & 0xFF);
    }
}
