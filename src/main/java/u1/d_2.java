package u1;

/**
 * A length in density-independent pixels.
 */
public final class d_2 {
    public final float s;

    public d_2(float s) {
        this.s = s;
    }
}
