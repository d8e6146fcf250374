package types;

/**
 * A type whose instances no code creates.
 */
public final class AnyType {
}
