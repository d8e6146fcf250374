/*
 * Restart callback for a composable that calls ViewFinder.renderContent again with the captured
 * title, modifier and flags. Compose passes it a Composer and a changed int, and only the Composer
 * is used.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.compose.ViewFinder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ComposeContentLambda extends Lambda implements Function2 {
    public final int changedFlags;
    public final Modifier modifier;
    public final String title;
    public final int defaultFlags;

    public ComposeContentLambda(String title, Modifier modifier, int changedFlags, int defaultFlags) {
        super(2);
        this.title = title;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Sets the lowest bit of the captured changed flags, then passes them through
        // updateChangedFlags; the incoming changed argument plays no part.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ViewFinder.renderContent(this.title, this.modifier, composer, flags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
