package d0;

/**
 * A value composed content can read, with the value it has where none was provided.
 */
public class y2_2 {
    public final Object defaultValue;

    public y2_2(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
