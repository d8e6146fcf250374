package compat;

/**
 * Told the result of a load: the value when it succeeded, the code when it failed.
 */
public interface ResultCallback {
    void onResult(Object value);

    /**
     * A failure reports only a code; no value comes with it.
     */
    void onFailed(int code);
}
