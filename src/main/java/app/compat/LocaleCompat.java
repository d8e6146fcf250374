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
     * configuration3 is left untouched when the two locale lists compare equal.
     */
    public static void syncLocales(Configuration configuration, Configuration configuration2, Configuration configuration3) {
        LocaleList dest = configuration.getLocales();
        LocaleList source = configuration2.getLocales();
        // Copies the locales of configuration2 into configuration3 when they differ from configuration's
        if (!java.util.Objects.equals(source, dest)) {
            configuration3.setLocales(source);
            // The legacy locale field is copied too so code reading it sees the same primary
            // locale.
            configuration3.locale = configuration2.locale;
        }
    }
}
