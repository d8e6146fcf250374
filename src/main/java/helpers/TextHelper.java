package helpers;

/**
 * Text helper created alongside an input helper; it keeps no state.
 */
public final class TextHelper {
}
