/*
 * Tests any object and reports whether it satisfies a condition.
 */
package text.matching;

public interface ObjectPredicate {
    boolean apply(Object obj);
}
