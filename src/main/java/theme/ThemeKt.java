package theme;

import android.content.res.Configuration;

import androidx.compose.runtime.Composer;

import b0.b_2;
import b0.d_2;
import d0.t1_2;
import d0.z_2;
import runtime.DriveLicenseClickListener;

/**
 * The app theme of composed screens.
 */
public abstract class ThemeKt {
    /**
     * Composes content with the dark or the light colour scheme. Bit 1 of defaults means darkTheme
     * was not given and follows the system's night mode; bit 2 means dynamicColor was not given.
     * Dynamic (wallpaper) colours need Material 3, which is not part of this build, so the app's
     * own schemes are used either way.
     */
    public static void AppTheme(boolean darkTheme, boolean dynamicColor, DriveLicenseClickListener content, Composer composer, int changed, int defaults) {
        z_2 composerImpl = (z_2) composer;
        if ((defaults & 1) != 0) {
            int nightMode = composerImpl.current.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            darkTheme = nightMode == Configuration.UI_MODE_NIGHT_YES;
        }
        b_2 colorScheme = darkTheme ? b_2.DARK : b_2.LIGHT;
        composerImpl.provide(new t1_2[]{new t1_2(d_2.a, colorScheme)}, () -> content.invoke(composer, 0));
    }
}
