package b0

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import s0.k_2

/**
 * The colours of a material3 colour scheme as Java reads them, each a state of [k_2]: a primary, b
 * onPrimary, c primaryContainer, d onPrimaryContainer, f secondary, g onSecondary, h
 * secondaryContainer, i onSecondaryContainer, j tertiary, k onTertiary, l tertiaryContainer, m
 * onTertiaryContainer, n background, o onBackground, p surface, q onSurface, r surfaceVariant, s
 * onSurfaceVariant, u inverseSurface, v inverseOnSurface, w error, x onError, y errorContainer, z
 * onErrorContainer.
 */
class b_2(scheme: ColorScheme) {
    /**
     * Java sees both this field and the method a(). The states are read-only through this type and
     * keep the colours of the scheme given at construction.
     */
    @JvmField val a = state(scheme.primary)
    @JvmField val b = state(scheme.onPrimary)
    @JvmField val c = state(scheme.primaryContainer)
    @JvmField val d = state(scheme.onPrimaryContainer)
    @JvmField val f = state(scheme.secondary)
    @JvmField val g = state(scheme.onSecondary)
    @JvmField val h = state(scheme.secondaryContainer)
    @JvmField val i = state(scheme.onSecondaryContainer)
    @JvmField val j = state(scheme.tertiary)
    @JvmField val k = state(scheme.onTertiary)
    @JvmField val l = state(scheme.tertiaryContainer)
    @JvmField val m = state(scheme.onTertiaryContainer)
    @JvmField val n = state(scheme.background)
    @JvmField val o = state(scheme.onBackground)
    /**
     * p backs b(), the surface colour's packed value.
     */
    @JvmField val p = state(scheme.surface)
    @JvmField val q = state(scheme.onSurface)
    @JvmField val r = state(scheme.surfaceVariant)
    @JvmField val s = state(scheme.onSurfaceVariant)
    @JvmField val u = state(scheme.inverseSurface)
    @JvmField val v = state(scheme.inverseOnSurface)
    @JvmField val w = state(scheme.error)
    @JvmField val x = state(scheme.onError)
    @JvmField val y = state(scheme.errorContainer)
    @JvmField val z = state(scheme.onErrorContainer)

    /** The primary colour. */
    fun a(): Long = a.value.a

    /** The surface colour. */
    fun b(): Long = p.value.a

    /**
     * toLong keeps Color.value's 64 bits as they are, so k_2.a is the packed colour, not an ARGB
     * int.
     */
    private fun state(color: Color): State<k_2> = mutableStateOf(k_2(color.value.toLong()))
}
