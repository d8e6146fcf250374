package net.selbeto.tpsapplication1.databinding;

/**
 * View binding of a tabbed app bar (activity_about, app_bar_hom): root, three optional views,
 * tabs, title, toolbar and pager, in the order the screens pass them.
 */
public final class TabbedAppBarBinding {
    public final Object root;
    public final Object firstView;
    public final Object secondView;
    public final Object thirdView;
    public final Object tabs;
    public final Object title;
    public final Object toolbar;
    public final Object viewPager;
    public final int kind;

    /**
     * Every argument is Object, so the compiler checks neither type nor order; readers must cast
     * each field.
     */
    public TabbedAppBarBinding(Object root, Object firstView, Object secondView, Object thirdView, Object tabs,
            Object title, Object toolbar, Object viewPager, int kind) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.tabs = tabs;
        this.title = title;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
        this.kind = kind;
    }
}
