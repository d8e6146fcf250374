package reflection;

/**
 * Names the type a response is read into.
 */
public final class TypeToken {
}
