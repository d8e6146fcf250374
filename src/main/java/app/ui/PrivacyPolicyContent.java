/*
 * Builds the privacy-policy screen's Compose content as a two-argument Kotlin function taking a
 * Composer and change flags. The instances nest: the default mode wraps a top-bar instance in
 * AppTheme, and the top-bar mode wraps a title instance. The top-bar mode also provides a content
 * colour and tonal elevation to what it contains. The title mode shows the localised title text.
 * Each nested instance is built with the same activity and wrapped by composableLambda.
 */
package app.ui;

import net.selbeto.tpsapplication1.PrivacyPolicyActivity;
import net.selbeto.tpsapplication1.R;
import theme.ThemeKt;

/**
 * Composable bodies of {@code PrivacyPolicyActivity}, chosen by mode:
 *
 * <ul>
 *   <li>{@link #MODE_TITLE} — the "privacy policy" title text;</li>
 *   <li>{@link #MODE_TOP_BAR} — the top bar surface holding the title;</li>
 *   <li>{@link #MODE_THEME} — the themed root holding the top bar.</li>
 * </ul>
 */
public final class PrivacyPolicyContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    private static final int MODE_TITLE = 0;
    private static final int MODE_TOP_BAR = 1;
    private static final int MODE_THEME = 2;

    public final int mode;
    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyContent(PrivacyPolicyActivity activity, int mode) {
        // Arity 2 matches invoke(Object, Object).
        super(2);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object a1, Object a2) {
        // a1 must be the Composer and a2 a Number holding the change flags; the result is always
        // Unit.
        Content(((androidx.compose.runtime.Composer) a1), ((Number) a2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void Content(androidx.compose.runtime.Composer content, int changed) {
        switch (mode) {
            case MODE_TITLE: {
                // Skips only when the flags masked with 0xB equal exactly 2 and the composer
                // reports skipping; e.g. flags 6 give 6 & 0xB = 2 and may skip, while flags 3 give
                // 3 and always recompose.
                if ((changed & 0xB) == 2) {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) content;
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return;
                    }
                }

                // The title is read from resources on every composition that is not skipped.
                String title = activity.getString(R.string.privacy_policy);
                app.compose.ViewFinder.text(title, null, content, 0, 2);

                break;
            }

            case MODE_TOP_BAR: {
                if ((changed & 0xB) == 2) {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) content;
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return;
                    }
                }

                androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1f);
                androidx.compose.runtime.ProvidableCompositionLocal colorsLocal = androidx.compose.material3.ColorSchemeKt.getLocalColorScheme();
                // The background colour is field n of a b0.b_2 built from the current
                // LocalColorScheme.
                long color = ((s0.k_2) new b0.b_2((androidx.compose.material3.ColorScheme) content.consume(colorsLocal)).n.getValue()).a;
                // The title content is created before the replaceable group below opens, using a
                // fixed key.
                kotlin.jvm.functions.Function2 titleContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(content, -1273109513, true, new PrivacyPolicyContent(activity, MODE_TITLE));
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) content;
                composer.startReplaceableGroup(-513881741);
                androidx.compose.ui.graphics.Shape shape = androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape();
                // A second b0.b_2 from the same scheme supplies the colour pairs tested below.
                b0.b_2 colors = new b0.b_2((androidx.compose.material3.ColorScheme) composer.consume(colorsLocal));
                // Picks the content colour that matches the background colour.
                long matchedColor;
                // Each test compares color with one field of colors and takes that field's
                // partner; the first hit wins. Example: color came from n, so unless a(), f or j
                // hold the same value, the fourth test hits and o is used.
                if (s0.k_2.c(color, colors.a())) {
                    matchedColor = ((s0.k_2) colors.b.getValue()).a;
                } else if (s0.k_2.c(color, ((s0.k_2) colors.f.getValue()).a)) {
                    matchedColor = ((s0.k_2) colors.g.getValue()).a;
                } else if (s0.k_2.c(color, ((s0.k_2) colors.j.getValue()).a)) {
                    matchedColor = ((s0.k_2) colors.k.getValue()).a;
                } else if (s0.k_2.c(color, ((s0.k_2) colors.n.getValue()).a)) {
                    matchedColor = ((s0.k_2) colors.o.getValue()).a;
                } else if (s0.k_2.c(color, ((s0.k_2) colors.w.getValue()).a)) {
                    matchedColor = ((s0.k_2) colors.x.getValue()).a;
                } else if (s0.k_2.c(color, colors.b())) {
                    matchedColor = ((s0.k_2) colors.q.getValue()).a;
                } else if (s0.k_2.c(color, ((s0.k_2) colors.r.getValue()).a)) {
                    matchedColor = ((s0.k_2) colors.s.getValue()).a;
                } else if (s0.k_2.c(color, ((s0.k_2) colors.c.getValue()).a)) {
                    matchedColor = ((s0.k_2) colors.d.getValue()).a;
                } else if (s0.k_2.c(color, ((s0.k_2) colors.h.getValue()).a)) {
                    matchedColor = ((s0.k_2) colors.i.getValue()).a;
                } else if (s0.k_2.c(color, ((s0.k_2) colors.l.getValue()).a)) {
                    matchedColor = ((s0.k_2) colors.m.getValue()).a;
                } else if (s0.k_2.c(color, ((s0.k_2) colors.y.getValue()).a)) {
                    matchedColor = ((s0.k_2) colors.z.getValue()).a;
                } else if (s0.k_2.c(color, ((s0.k_2) colors.u.getValue()).a)) {
                    matchedColor = ((s0.k_2) colors.v.getValue()).a;
                } else {
                    // With no hit, matchedColor holds s0.k_2.f, which the next line swaps for the
                    // current LocalContentColor.
                    matchedColor = s0.k_2.f;
                }
                long contentColor = matchedColor == s0.k_2.f ? s0.k_2.of(composer.consume(androidx.compose.material3.ContentColorKt.getLocalContentColor())).a : matchedColor;
                // With elevation 0, absoluteElevation equals the inherited
                // LocalAbsoluteTonalElevation value.
                float elevation = 0;
                androidx.compose.runtime.ProvidableCompositionLocal elevationLocal = androidx.compose.material3.SurfaceKt.getLocalAbsoluteTonalElevation();
                float absoluteElevation = u1.d_2.of(composer.consume(elevationLocal)).s + elevation;
                // Provides the chosen content colour and the absolute elevation to everything
                // inside. It then composes b0.o_2 with the modifier, shape, background colour,
                // both elevations and the title content.
                androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(new androidx.compose.runtime.ProvidedValue[]{((androidx.compose.runtime.ProvidableCompositionLocal) androidx.compose.material3.ContentColorKt.getLocalContentColor()).provides(new s0.k_2(contentColor).box()), elevationLocal.provides(new u1.d_2(absoluteElevation).box())},
                        (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, -70914509, true,
                                new b0.o_2(modifier, shape, color, absoluteElevation, elevation, titleContent)),
                        composer, 56);
                // Closes the group opened by startReplaceableGroup above; the two must stay paired.
                composer.endReplaceableGroup();

                break;
            }

            // Any mode other than 0 and 1 lands here, including MODE_THEME.
            default: {
                if ((changed & 0xB) == 2) {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) content;
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return;
                    }
                }

                // The top bar, and through it the title, compose inside AppTheme with both flags
                // false.
                ThemeKt.AppTheme(
                        false,
                        false,
                        (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(
                                content, -1310980772, true, new PrivacyPolicyContent(activity, MODE_TOP_BAR)),
                        content,
                        384,
                        3);

                break;
            }
        }
    }
}
