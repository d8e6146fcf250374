package g5;

/**
 * What a load is: its data and timings.
 */
public final class LoadEventInfo {
}
