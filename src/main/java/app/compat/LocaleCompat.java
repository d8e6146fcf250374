package app.compat;

import android.content.res.Configuration;
import android.os.LocaleList;

import androidx.core.os.LocaleListCompat;

/**
 * Bridges LocaleListCompat and platform LocaleList by round-tripping through language tag strings,
 * so order and tags carry over.
 */
public abstract class LocaleCompat {
    public static LocaleListCompat fromConfiguration(Configuration configuration) {
        return LocaleListCompat.forLanguageTags(configuration.getLocales().toLanguageTags());
    }

    public static void setAppDefault(LocaleListCompat localeList) {
        // Changes the process-wide default locale list, not just one configuration.
        LocaleList.setDefault(LocaleList.forLanguageTags(localeList.toLanguageTags()));
    }

    public static void applyToConfiguration(Configuration configuration, LocaleListCompat localeList) {
        configuration.setLocales(LocaleList.forLanguageTags(localeList.toLanguageTags()));
    }

    /**
     * delta is left untouched when the two locale lists compare equal.
     */
    public static void syncLocales(Configuration base, Configuration change, Configuration delta) {
        LocaleList dest = base.getLocales();
        LocaleList source = change.getLocales();
        // Copies the locales of change into delta when they differ from base's
        if (!java.util.Objects.equals(source, dest)) {
            delta.setLocales(source);
            // The legacy locale field is copied too so code reading it sees the same primary
            // locale.
            delta.locale = change.locale;
        }
    }
}
