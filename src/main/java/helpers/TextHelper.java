package helpers;

/**
 * Text helper created alongside a logger; it keeps no state.
 */
public final class TextHelper {
}
