package extractor;

/**
 * Reads bit fields from a byte array, most significant bit first.
 */
public final class BitReader {
    public byte[] data;
    public int byteLimit;
    private int bitPosition;

    public BitReader(byte[] data, int byteLimit) {
        this.data = data;
        this.byteLimit = byteLimit;
    }

    /**
     * Moves to the given bit position.
     */
    public void setPosition(int position) {
        bitPosition = position;
    }

    public void skipBits(int count) {
        bitPosition += count;
    }

    /**
     * Reads count bits (at most 32) as an unsigned value.
     */
    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            // bitPosition >> 3 picks the byte, and 7 - (bitPosition & 7) picks the bit within it.
            // Bit 9 is the second-highest bit of byte 1.
            int bit = (data[bitPosition >> 3] >> (7 - (bitPosition & 7))) & 1;
            // Beyond 32 bits, the earliest bits shift out of the int.
            value = value << 1 | bit;
            bitPosition++;
        }
        return value;
    }
}
