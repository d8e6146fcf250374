package b0;

import d0.y2_2;

/**
 * The colour scheme of content: a, the light scheme where none is provided.
 */
public abstract class d_2 {
    public static final y2_2 a = new y2_2(b_2.LIGHT);
}
