package s8;

/**
 * A polynomial over the field a, with coefficients b from the highest degree down.
 */
public final class b_2 {
    public final a_2 a;
    public final int[] b;

    /**
     * Leading zero coefficients are dropped; all zeros give the zero polynomial {0}.
     */
    public b_2(a_2 field, int[] coefficients) {
        this.a = field;
        int first = 0;
        while (first < coefficients.length - 1 && coefficients[first] == 0) {
            first++;
        }
        if (first == 0) {
            this.b = coefficients;
        } else {
            this.b = new int[coefficients.length - first];
            System.arraycopy(coefficients, first, this.b, 0, this.b.length);
        }
    }

    /**
     * The degree.
     */
    public int b() {
        return b.length - 1;
    }

    /**
     * The sum, which in this field is also the difference.
     */
    public b_2 a(b_2 other) {
        if (b[0] == 0) {
            return other;
        }
        if (other.b[0] == 0) {
            return this;
        }
        int[] smaller = b;
        int[] larger = other.b;
        if (smaller.length > larger.length) {
            smaller = other.b;
            larger = b;
        }
        int[] sum = new int[larger.length];
        int lengthDiff = larger.length - smaller.length;
        System.arraycopy(larger, 0, sum, 0, lengthDiff);
        for (int i = lengthDiff; i < larger.length; i++) {
            sum[i] = smaller[i - lengthDiff] ^ larger[i];
        }
        return new b_2(a, sum);
    }
}
