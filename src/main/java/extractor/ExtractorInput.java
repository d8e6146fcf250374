package extractor;

import java.io.IOException;

/**
 * Media input an extractor reads from.
 */
public interface ExtractorInput {
    long getPosition();

    long getLength();

    /**
     * Copies the next length bytes into target without consuming them.
     */
    void peekFully(byte[] target, int offset, int length) throws IOException;
}
