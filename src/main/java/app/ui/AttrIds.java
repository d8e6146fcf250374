package app.ui;

public abstract class AttrIds {
    // styleable attribute ids
    public static final int[] themeAttrs = {2130969165};
}
