package m5;

/**
 * A previously loaded media playlist, handed to the parser of its next version.
 */
public final class i_2 {
}
