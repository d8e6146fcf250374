package i8;

/**
 * Provides an instance when asked.
 */
public interface c_2 {
    Object b();
}
