package s0

import androidx.compose.ui.graphics.Color

/**
 * A Compose colour as Java reads it: a is its packed value (Color.value); f is the packed value of
 * Color.Unspecified.
 */
class k_2(@JvmField val a: Long) {
    /** The colour as Compose holds it, to provide to content. */
    fun box(): Any = Color(a.toULong())

    /**
     * f lets Java compare against Color.Unspecified without Compose's ULong type. c compares
     * through Color equality. of throws unless given a Color.
     */
    companion object {
        @JvmField
        val f: Long = Color.Unspecified.value.toLong()

        /** Whether two packed values are the same colour. */
        @JvmStatic
        fun c(value: Long, other: Long): Boolean = Color(value.toULong()) == Color(other.toULong())

        /** The colour that a composition local holds. */
        @JvmStatic
        fun of(color: Any?): k_2 = k_2((color as Color).value.toLong())
    }
}
