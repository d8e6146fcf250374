package d0;

/**
 * A composition value that content can be given a value of.
 */
public class s1_2 extends y2_2 {
    public s1_2(Object defaultValue) {
        super(defaultValue);
    }

    /**
     * This local with the given value, to provide to content.
     */
    public t1_2 b(Object value) {
        return new t1_2(this, value);
    }
}
