/*
 * Combines a list of ObjectPredicate instances into one predicate that accepts an object only when
 * every member accepts it, with equality and text output based on that list.
 */
package text.matching;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public final class AndPredicate implements ObjectPredicate, Serializable {
    /**
     * Stored as passed, not copied, so later changes to the caller's list change this predicate;
     * each element must be an ObjectPredicate, or apply throws ClassCastException.
     */
    public final List predicates;

    @Override
    public final boolean apply(Object t) {
        // Stops at the first rejection; an empty list accepts every object.
        for (int i = 0; i < this.predicates.size(); i++) {
            if (!((ObjectPredicate) this.predicates.get(i)).apply(t)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof AndPredicate) {
            return this.predicates.equals(((AndPredicate) obj).predicates);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.predicates.hashCode() + 306654252;
    }

    @Override
    public final String toString() {
        // Two members print as Predicates.and(p1,p2), with commas only between elements.
        StringBuilder sb = new StringBuilder("Predicates.and(");
        Iterator it = this.predicates.iterator();
        boolean first = true;
        while (it.hasNext()) {
            Object element = it.next();
            if (!first) {
                sb.append(',');
            }
            sb.append(element);
            first = false;
        }
        sb.append(')');
        return sb.toString();
    }

    public AndPredicate(List list) {
        this.predicates = list;
    }
}
