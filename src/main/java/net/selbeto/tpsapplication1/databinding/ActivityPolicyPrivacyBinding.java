package net.selbeto.tpsapplication1.databinding;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import l6.AppLogger;

/**
 * Views of the privacy policy stepper (activity_policy_privacy): the root, the included steps'
 * binding and the toolbar; the numbers tell the layouts apart.
 */
public final class ActivityPolicyPrivacyBinding {
    public final Toolbar toolbar;

    /**
     * Of these arguments only toolbar is kept in a field.
     */
    public ActivityPolicyPrivacyBinding(CoordinatorLayout root, AppLogger included, Toolbar toolbar, int layoutKind, int variant) {
        this.toolbar = toolbar;
    }
}
