package d6;

import java.io.InputStream;

/**
 * The stream of loaded data that a parser reads.
 */
public abstract class o_2 extends InputStream {
}
