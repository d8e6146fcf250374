/*
 * Static helpers in an abstract class that declares no fields, so no state is shared between calls
 * and methods can run in any order. They set layout backgrounds, visibility and error text from
 * resources, and map integer codes to and from barcode format, QR mode and compaction names. They
 * also combine size specs and chain elements and convert units using density. The rest throw on
 * null or cast checks, or concatenate strings and log them. Each method works only on its
 * arguments and returns or throws directly.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import chain.ChainElement;
import chain.CombinedElement;
import chain.EmptyElement;
import checks.NullChecks;
import config.RequestOptions;
import drawing.Key;
import drawing.MapBuilder;
import functions.Provider;
import geometry.IntSizeDefaults;
import logging.Logger;
import net.selbeto.tpsapplication1.ViolationEdit;
import net.selbeto.tpsapplication1.ViolationQueryActivity;
import net.selbeto.tpsapplication1.ViolationsShowActivity;
import numbers.FloatMath;
import reflection.TypeToken;
import requests.ApiResponse;
import requests.HttpClient;
import sizing.FixedSizeSpec;
import sizing.SizeSpec;
import sizing.UnsetSpec;
import sizing.WrappedSpec;
import types.AnyType;
import units.DensityScope;
import units.DpSizeConstants;
import units.PackedValue;
import units.UnitCheck;

public abstract class CommonUtils {

    /**
     * Loads the drawable through the application context's resources, while the other background
     * setters use the activity's own resources.
     */
    public static void setQueryLayoutBackground(ViolationQueryActivity activity, int resId, LinearLayout layout) {
        layout.setBackground(activity.getApplicationContext().getResources().getDrawable(resId));
    }

    public static void setShowLayoutBackground(ViolationsShowActivity activity, int resId, LinearLayout layout) {
        layout.setBackground(activity.getResources().getDrawable(resId));
    }

    /**
     * Trims the field's text before an exact, case-sensitive comparison, so "  AB12 " matches
     * "AB12" but "ab12" does not; a null expected throws NullPointerException.
     */
    public static boolean textEquals(EditText text, String expected) {
        return expected.equals(text.getText().toString().trim());
    }

    /**
     * Codes 1 to 17 map to names in the order listed; any other code, including 0, returns the
     * four-letter string "null", not a null reference.
     */
    public static String barcodeFormatName(int format) {
        switch (format) {
            case 1: return "AZTEC";
            case 2: return "CODABAR";
            case 3: return "CODE_39";
            case 4: return "CODE_93";
            case 5: return "CODE_128";
            case 6: return "DATA_MATRIX";
            case 7: return "EAN_8";
            case 8: return "EAN_13";
            case 9: return "ITF";
            case 10: return "MAXICODE";
            case 11: return "PDF_417";
            case 12: return "QR_CODE";
            case 13: return "RSS_14";
            case 14: return "RSS_EXPANDED";
            case 15: return "UPC_A";
            case 16: return "UPC_E";
            case 17: return "UPC_EAN_EXTENSION";
            default: return "null";
        }
    }

    /**
     * Only modes 1 and 2 have names; every other value yields the string "null".
     */
    public static String qrModeName(int mode) {
        switch (mode) {
            case 1: return "LEGACY";
            case 2: return "LATEST";
            default: return "null";
        }
    }

    /**
     * Matching is exact and case-sensitive, so "auto" falls through to the
     * IllegalArgumentException; null is rejected first with its own NullPointerException message.
     */
    public static int parseCompaction(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("AUTO")) return 1;
        if (name.equals("TEXT")) return 2;
        if (name.equals("BYTE")) return 3;
        if (name.equals("NUMERIC")) return 4;
        throw new IllegalArgumentException("No enum constant com.google.zxing.pdf417.encoder.Compaction." + name);
    }

    /**
     * The type token is first resolved through NullChecks.resolveType, and the client's result is
     * returned unchanged.
     */
    public static ApiResponse resolveRequest(HttpClient client, TypeToken typeToken, RequestOptions options) {
        return client.execute(NullChecks.resolveType(typeToken), options);
    }

    /**
     * There are four cases, by which arguments are FixedSizeSpec. If both are fixed, the result is
     * a new spec with other's dimension and other's size, or self's size when other's is NaN
     * (other NaN, self 12 gives 12). If only other is fixed, other is returned. If neither is, the
     * result is other combined with self wrapped in WrappedSpec. If only self is fixed, self is
     * returned.
     */
    public static SizeSpec mergeSpec(SizeSpec self, SizeSpec other) {
        SizeSpec spec;
        if (other instanceof FixedSizeSpec && self instanceof FixedSizeSpec) {
            FixedSizeSpec fixedSpec = (FixedSizeSpec) other;
            float otherSize = other.size();
            float size = Float.isNaN(otherSize) ? self.size() : otherSize;
            spec = new FixedSizeSpec(fixedSpec.dimension, size);
        } else if (other instanceof FixedSizeSpec && !(self instanceof FixedSizeSpec)) {
            spec = other;
        } else if ((other instanceof FixedSizeSpec) || !(self instanceof FixedSizeSpec)) {
            spec = other.combine(new WrappedSpec(self));
        } else {
            spec = self;
        }
        return spec;
    }

    /**
     * The provider is called only when target equals UnsetSpec.INSTANCE; its result is cast to
     * SizeSpec, so it must supply one.
     */
    public static SizeSpec resolveIfUnspecified(SizeSpec target, Provider str) {
        return NullChecks.areEqual(target, UnsetSpec.INSTANCE) ? (SizeSpec) str.get() : target;
    }

    /**
     * EmptyElement is tested by reference, so only the shared INSTANCE makes this return self
     * without wrapping.
     */
    public static ChainElement combineElements(ChainElement self, ChainElement other) {
        NullChecks.checkNotNull(other, "other");
        return other != EmptyElement.INSTANCE ? new CombinedElement(self, other) : self;
    }

    public static int parseCompactionName(String name) {
        return parseCompaction(name);
    }

    public static void putKeyOne(MapBuilder builder, Key str) {
        builder.put(str, 1);
    }

    /**
     * Returns the builder rather than a String so callers can keep appending, as
     * throwParameterNull does.
     */
    public static StringBuilder concatFive(String p0, String p1, String p2, String p3, String p4) {
        return new StringBuilder(p0).append(p1).append(p2).append(p3).append(p4);
    }

    /**
     * Argument order matters: p0 is stored under key1 and value1 under key2, overwriting any
     * existing entries.
     */
    public static void putTwoEntries(int p0, HashMap map, String key1, int value1, String key2) {
        map.put(key1, p0);
        map.put(key2, value1);
    }

    /**
     * Runs p0 to p3 in order; no transaction is opened here, so if a later statement throws,
     * earlier ones stay applied unless the caller holds a transaction.
     */
    public static void executeStatements(SQLiteDatabase db, String p0, String p1, String p2, String p3) {
        db.execSQL(p0);
        db.execSQL(p1);
        db.execSQL(p2);
        db.execSQL(p3);
    }

    /**
     * Each valid index maps to one less than itself (3 gives 2); anything outside 1 to 5 reaches
     * throw null, which throws NullPointerException.
     */
    public static long indexToCode(int index) {
        switch (index) {
            case 1: return 0L;
            case 2: return 1L;
            case 3: return 2L;
            case 4: return 3L;
            case 5: return 4L;
            default: throw null;
        }
    }

    /**
     * p2 is passed as the first argument to Logger.log and p0 followed by p1 as the second.
     */
    public static void logConcatInt(String p0, int p1, String p2) {
        Logger.log(p2, new StringBuilder(p0).append(p1).toString());
    }

    public static void logConcat(String p0, String p1, String p2) {
        Logger.log(p2, new StringBuilder(p0).append(p1).toString());
    }

    /**
     * Null passes silently; any non-null argument throws ClassCastException.
     */
    public static void checkNullCast(AnyType obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Throws on every call, whatever the argument.
     */
    public static void throwCast(Object obj) {
        throw new ClassCastException();
    }

    /**
     * A nonzero p0 returns with no effect. For zero, the first loop scans to the first NullChecks
     * frame, so one must be on the stack. The second loop skips past the run of NullChecks frames,
     * and the next frame names the method in the message. The exception then goes through
     * NullChecks.trimStackTrace and is thrown.
     */
    public static void throwParameterNull(int p0, String p1) {
        if (p0 == 0) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            String className = NullChecks.class.getName();
            int idx = 0;
            while (!stackTrace[idx].getClassName().equals(className)) {
                idx++;
            }
            while (stackTrace[idx].getClassName().equals(className)) {
                idx++;
            }
            StackTraceElement element = stackTrace[idx];
            String msg = concatFive("Parameter specified as non-null is null: method ",
                    element.getClassName(), ".", element.getMethodName(), ", parameter ")
                    .append(p1).toString();
            NullPointerException npe = new NullPointerException(msg);
            NullChecks.trimStackTrace(NullChecks.class.getName(), npe);
            throw npe;
        }
    }

    /**
     * Int arithmetic wraps on overflow; 0.0f, 5, 31 gives (0 + 5) * 31 = 155, while -0.0f has
     * different bits and so a different result.
     */
    public static int hashCombine(float p0, int p1, int p2) {
        return (Float.floatToIntBits(p0) + p1) * p2;
    }

    /**
     * Throws IllegalStateException unless the packed type equals the checked constant. Otherwise
     * the value is multiplied by font scale and then by density, so 14 with font scale 1.5 and
     * density 2 gives 42.
     */
    public static float spToPx(long p0, DensityScope density) {
        if (!UnitCheck.equalTypes(PackedValue.typeOf(p0), 4294967296L)) {
            throw new IllegalStateException("Only Sp can convert to Px".toString());
        }
        float f = PackedValue.valueOf(p0) * density.getFontScale();
        return f * density.getDensity();
    }

    /**
     * The unspecified sentinel maps to IntSizeDefaults.UNSPECIFIED. Otherwise the high 32 bits
     * hold the width's float bits and the low 32 the height's, and each is converted with dpToPx
     * and repacked by FloatMath.packFloats.
     */
    public static long dpSizeToPx(long p0, DensityScope density) {
        if (DpSizeConstants.UNSPECIFIED == p0) {
            return IntSizeDefaults.UNSPECIFIED;
        }
        if (DpSizeConstants.UNSPECIFIED == p0) {
            throw new IllegalStateException("DpSize is unspecified".toString());
        }
        float width = density.dpToPx(Float.intBitsToFloat((int) (p0 >> 32)));
        if (DpSizeConstants.UNSPECIFIED == p0) {
            throw new IllegalStateException("DpSize is unspecified".toString());
        }
        return FloatMath.packFloats(width, density.dpToPx(Float.intBitsToFloat((int) (p0 & 0xFFFFFFFFL))));
    }

    /**
     * Both visibilities are applied before the context's resources are returned.
     */
    public static Resources setVisibilityAndGetResources(LinearLayout layout1, int visibility1, LinearLayout layout2, int visibility2, Context context) {
        layout1.setVisibility(visibility1);
        layout2.setVisibility(visibility2);
        return context.getResources();
    }

    public static void setEditLayoutBackground(ViolationEdit activity, int resId, LinearLayout layout) {
        layout.setBackground(activity.getResources().getDrawable(resId));
    }

    public static void setErrorFromResource(ViolationQueryActivity activity, int resId, EditText text) {
        text.setError(activity.getResources().getString(resId));
    }

    /**
     * p0 and p2 are the names NullChecks reports for bundle and p1; the value under key p3 is
     * returned as is, or null when absent.
     */
    public static Object getBundleValue(Bundle bundle, String p0, String p1, String p2, String p3) {
        NullChecks.checkNotNull(bundle, p0);
        NullChecks.checkNotNull(p1, p2);
        return bundle.get(p3);
    }

    /**
     * Appends to the caller's builder, so the returned string includes any text it already held.
     */
    public static String appendViewTag(RecyclerView view, StringBuilder builder) {
        builder.append(" " + view + ", adapter:" + view.getAdapter() + ", layout:" + view.getLayoutManager() + ", context:" + view.getContext());
        return builder.toString();
    }

    /**
     * new StringBuilder(p0) throws NullPointerException for a null p0, whereas concat2 turns a
     * null argument into "null".
     */
    public static String concatInt(String p0, int p1) {
        return new StringBuilder(p0).append(p1).toString();
    }

    public static String concat2(String p0, String p1) {
        return p0 + p1;
    }

    public static String concatIntString(String p0, int p1, String p2) {
        return new StringBuilder(p0).append(p1).append(p2).toString();
    }
}
