package com.google.android.material.datepicker;

import android.view.View;

import net.selbeto.tpsapplication1.HomActivity;

/**
 * Shared click listener; kind selects what a click does with target.
 * Kind 5: the "install" action of HomActivity's downloaded-update snackbar completes the update.
 * Also built with kind 4 (BlackPointAdapter), 8 (ViolationQueryActivity) and 9 (ViolationsShowActivity),
 * whose cases belong to those screens.
 */
public final class m_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public m_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 5:
                ((HomActivity) target).appComponent.completeUpdate();
                return;
            default:
                return;
        }
    }
}
