package s0;

/**
 * Shapes: a is the plain rectangle.
 */
public abstract class r_2 {
    public static final q_2 a = new q_2() {
    };
}
