package b0;

import s0.k_2;

/**
 * A Material colour scheme. Fields in order: a primary, b onPrimary, c primaryContainer, d
 * onPrimaryContainer, e inversePrimary, f secondary, g onSecondary, h secondaryContainer, i
 * onSecondaryContainer, j tertiary, k onTertiary, l tertiaryContainer, m onTertiaryContainer, n
 * background, o onBackground, p surface, q onSurface, r surfaceVariant, s onSurfaceVariant, t
 * surfaceTint, u inverseSurface, v inverseOnSurface, w error, x onError, y errorContainer, z
 * onErrorContainer.
 */
public final class b_2 {
    /**
     * The app's light scheme: the template's purple primary colours on Material's baseline.
     */
    public static final b_2 LIGHT = new b_2(new int[]{
            0xFF6650A4, 0xFFFFFFFF, 0xFFEADDFF, 0xFF21005D, 0xFFD0BCFF,
            0xFF625B71, 0xFFFFFFFF, 0xFFE8DEF8, 0xFF1D192B,
            0xFF7D5260, 0xFFFFFFFF, 0xFFFFD8E4, 0xFF31111D,
            0xFFFFFBFE, 0xFF1C1B1F, 0xFFFFFBFE, 0xFF1C1B1F, 0xFFE7E0EC, 0xFF49454F, 0xFF6650A4,
            0xFF313033, 0xFFF4EFF4, 0xFFB3261E, 0xFFFFFFFF, 0xFFF9DEDC, 0xFF410E0B});

    /**
     * The app's dark scheme.
     */
    public static final b_2 DARK = new b_2(new int[]{
            0xFFD0BCFF, 0xFF381E72, 0xFF4F378B, 0xFFEADDFF, 0xFF6650A4,
            0xFFCCC2DC, 0xFF332D41, 0xFF4A4458, 0xFFE8DEF8,
            0xFFEFB8C8, 0xFF492532, 0xFF633B48, 0xFFFFD8E4,
            0xFF1C1B1F, 0xFFE6E1E5, 0xFF1C1B1F, 0xFFE6E1E5, 0xFF49454F, 0xFFCAC4D0, 0xFFD0BCFF,
            0xFFE6E1E5, 0xFF313033, 0xFFF2B8B5, 0xFF601410, 0xFF8C1D18, 0xFFF9DEDC});

    public final ColorState a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, x, y, z;

    public b_2(int[] argb) {
        ColorState[] states = new ColorState[26];
        for (int index = 0; index < 26; index++) {
            states[index] = new ColorState(new k_2(k_2.of(argb[index])));
        }
        a = states[0]; b = states[1]; c = states[2]; d = states[3]; e = states[4]; f = states[5];
        g = states[6]; h = states[7]; i = states[8]; j = states[9]; k = states[10]; l = states[11];
        m = states[12]; n = states[13]; o = states[14]; p = states[15]; q = states[16]; r = states[17];
        s = states[18]; t = states[19]; u = states[20]; v = states[21]; w = states[22]; x = states[23];
        y = states[24]; z = states[25];
    }

    /**
     * The primary colour.
     */
    public long a() {
        return ((k_2) a.getValue()).a;
    }

    /**
     * The surface colour.
     */
    public long b() {
        return ((k_2) p.getValue()).a;
    }

    /**
     * One colour of the scheme.
     */
    public static final class ColorState {
        public Object value;

        public ColorState(Object value) {
            this.value = value;
        }

        public Object getValue() {
            return value;
        }
    }
}
