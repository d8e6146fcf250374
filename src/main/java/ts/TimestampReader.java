package ts;

import com.google.android.exoplayer2.C;

import util.ParsableByteArray;

/**
 * Reads the system clock reference of an MPEG-PS pack header.
 */
public abstract class TimestampReader {
    /**
     * The SCR base of the pack header at the current position, which is left unchanged, or
     * C.TIME_UNSET when fewer than 9 bytes are left or the marker bits are wrong.
     */
    public static long readScrTimestamp(ParsableByteArray buffer) {
        if (buffer.bytesLeft() < 9) {
            return C.TIME_UNSET;
        }
        // Reads the 9 header bytes, then restores position, so the caller's position is left as it
        // was.
        byte[] b = new byte[9];
        int position = buffer.position;
        buffer.readBytes(b, 0, 9);
        buffer.setPosition(position);
        // Checks the header's fixed bits: '01' at the top of byte 0 plus the marker bits in bytes
        // 0, 2, 4, 5 and 8. Any mismatch means this is no pack header.
        if ((b[0] & 0xC4) != 0x44 || (b[2] & 0x04) != 0x04 || (b[4] & 0x04) != 0x04
                || (b[5] & 0x01) != 0x01 || (b[8] & 0x03) != 0x03) {
            return C.TIME_UNSET;
        }
        // Joins 3+2+8+5+2+8+5 = 33 bits of SCR base. The long masks keep shifts past bit 31 from
        // overflowing.
        return ((b[0] & 0x38L) >> 3) << 30 | (b[0] & 0x03L) << 28 | (b[1] & 0xFFL) << 20
                | ((b[2] & 0xF8L) >> 3) << 15 | (b[2] & 0x03L) << 13 | (b[3] & 0xFFL) << 5
                | (b[4] & 0xF8L) >> 3;
    }
}
