package b0;

import d0.s1_2;

/**
 * The elevation content sits at: a, 0 dp where none is provided.
 */
public abstract class p_2 {
    public static final s1_2 a = new s1_2(new u1.d_2(0f));
}
