package android.support.v4.media;

/**
 * View binding of a tabbed app bar (activity_about, app_bar_hom): root, optional views, tabs,
 * title, toolbar and pager, in the order the screens pass them. Fields are read back by letter:
 * e = tabs, g = toolbar, h = pager.
 */
public final class d_2 {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final int kind;

    public d_2(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.kind = kind;
    }
}
