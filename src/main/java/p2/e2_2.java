package p2;

/**
 * Window insets as a view receives them.
 */
public final class e2_2 {
    public final b2_2 a;

    public e2_2(b2_2 a) {
        this.a = a;
    }

    /**
     * The bottom inset of the system bars.
     */
    public int a() {
        return a.f(7).d;
    }
}
