package f5;

import java.util.List;

/**
 * A manifest that can be copied keeping only the given streams.
 */
public interface a_2 {
    a_2 a(List streamKeys);
}
