package a1;

/**
 * A source object whose contents the handler built from it does not use.
 */
public final class m_2 {
}
