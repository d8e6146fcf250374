package app.response;

/**
 * A Galois field GF(size) for Reed-Solomon coding, with its exponent and log tables, its zero
 * polynomial and the base of its generator polynomials.
 */
public final class GenericGF {
    public final int[] expTable;
    public final int[] logTable;
    public final GenericGFPoly zero;
    public final int size;
    public final int generatorBase;

    /**
     * The field built from the given primitive polynomial.
     */
    public GenericGF(int primitive, int size, int generatorBase) {
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            // Multiplies by the generator element 2; on overflow the primitive polynomial reduces
            // it. Example: size 256, primitive 0x11D: 128 * 2 = 256, 256 ^ 0x11D = 0x1D.
            x *= 2;
            if (x >= size) {
                x ^= primitive;
                // The mask needs size to be a power of two.
                x &= size - 1;
            }
        }
        // logTable[0] stays 0 although zero has no logarithm; multiply tests for zero first.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        this.zero = new GenericGFPoly(this, new int[]{0});
    }

    /**
     * The product of two field elements.
     */
    public int multiply(int x, int y) {
        if (x == 0 || y == 0) {
            return 0;
        }
        // Exponents wrap modulo size - 1, the order of the multiplicative group.
        return expTable[(logTable[x] + logTable[y]) % (size - 1)];
    }
}
