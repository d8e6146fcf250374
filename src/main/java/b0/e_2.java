package b0;

import d0.s1_2;

/**
 * The colour of content: a, black where none is provided.
 */
public abstract class e_2 {
    public static final s1_2 a = new s1_2(new s0.k_2(s0.k_2.of(0xFF000000)));
}
