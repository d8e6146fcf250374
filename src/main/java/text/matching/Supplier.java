/*
 * Provides an object on demand through its single get method.
 */
package text.matching;

public interface Supplier {
    Object get();
}
