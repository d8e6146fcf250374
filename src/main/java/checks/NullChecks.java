package checks;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import reflection.TypeToken;

/**
 * The null checks of Kotlin-compiled code that the shared outlines call: Kotlin's Intrinsics, plus
 * the stack trimming it keeps to itself.
 */
public final class NullChecks {
    private NullChecks() {
    }

    /** Throws NullPointerException naming the value when it is null. */
    public static void checkNotNull(Object value, String name) {
        Intrinsics.checkNotNull(value, name);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** The response type the token names. */
    public static Object resolveType(TypeToken typeToken) {
        // Returns the token itself; no type is resolved from it.
        return typeToken;
    }

    /**
     * Drops the frames up to the last one of the named class, so the trace starts at its caller.
     */
    public static void trimStackTrace(String className, Throwable throwable) {
        StackTraceElement[] trace = throwable.getStackTrace();
        // Stays -1 when the class never appears, so the whole trace is kept.
        int last = -1;
        // The loop runs to the end so it finds the last matching frame, not the first.
        for (int i = 0; i < trace.length; i++) {
            if (className.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        // With frames [A, X, X, B] and className X, only [B] remains.
        throwable.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
    }
}
