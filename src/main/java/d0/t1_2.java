package d0;

/**
 * A value provided for a composition local.
 */
public final class t1_2 {
    public final y2_2 local;
    public final Object value;

    public t1_2(y2_2 local, Object value) {
        this.local = local;
        this.value = value;
    }
}
