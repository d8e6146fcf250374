package com.google.android.material.datepicker;

/**
 * A calendar that shows either its day grid (selector 1) or its year grid (selector 2).
 */
public class l_2 {
    public int s0 = 1;

    /**
     * Switches to the given selector.
     */
    public void T(int selector) {
        this.s0 = selector;
    }
}
