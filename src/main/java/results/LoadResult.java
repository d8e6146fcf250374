package results;

/**
 * The outcome of a load: resultCode 0 and its value, or a failure code.
 */
public final class LoadResult {
    public final int resultCode;
    public final Object value;

    /**
     * A non-zero resultCode means failure; value is then whatever the caller passed.
     */
    public LoadResult(int resultCode, Object value) {
        this.resultCode = resultCode;
        this.value = value;
    }
}
