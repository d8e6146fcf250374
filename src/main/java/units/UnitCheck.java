package units;

/**
 * Compares the unit types of packed text units.
 */
public abstract class UnitCheck {
    public static boolean equalTypes(long type, long other) {
        // Expects typeOf results; comparing whole packed values would also compare the numbers.
        return type == other;
    }
}
