package app.response;

/**
 * A polynomial over a GenericGF, with its coefficients from the highest degree down.
 */
public final class GenericGFPoly {
    public final GenericGF field;
    public final int[] coefficients;

    /**
     * Leading zero coefficients are dropped; all zeros give the zero polynomial {0}.
     */
    public GenericGFPoly(GenericGF field, int[] coefficients) {
        this.field = field;
        int first = 0;
        // Stops before the last entry, so an all-zero array keeps one zero.
        while (first < coefficients.length - 1 && coefficients[first] == 0) {
            first++;
        }
        if (first == 0) {
            // The caller's array is kept, not copied, so later changes to it show here.
            this.coefficients = coefficients;
        } else {
            this.coefficients = new int[coefficients.length - first];
            System.arraycopy(coefficients, first, this.coefficients, 0, this.coefficients.length);
        }
    }

    public int getDegree() {
        return coefficients.length - 1;
    }

    /**
     * The sum, which in this field is also the difference.
     */
    public GenericGFPoly addOrSubtract(GenericGFPoly other) {
        // After trimming, a leading 0 occurs only in the zero polynomial, so the other operand is
        // the sum.
        if (coefficients[0] == 0) {
            return other;
        }
        if (other.coefficients[0] == 0) {
            return this;
        }
        int[] smaller = coefficients;
        int[] larger = other.coefficients;
        if (smaller.length > larger.length) {
            smaller = other.coefficients;
            larger = coefficients;
        }
        int[] sum = new int[larger.length];
        int lengthDiff = larger.length - smaller.length;
        // The higher terms that only the longer polynomial has are copied unchanged.
        System.arraycopy(larger, 0, sum, 0, lengthDiff);
        for (int i = lengthDiff; i < larger.length; i++) {
            // Addition in a field of characteristic two is XOR, so adding and subtracting are the
            // same.
            sum[i] = smaller[i - lengthDiff] ^ larger[i];
        }
        // Leading terms may cancel; the constructor trims them.
        return new GenericGFPoly(field, sum);
    }
}
