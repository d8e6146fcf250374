package u1

import androidx.compose.ui.unit.Dp

/**
 * A Compose length in dp as Java reads it: s is its value.
 */
class d_2(@JvmField val s: Float) {
    /** The length as Compose holds it, to provide to content. */
    fun box(): Any = Dp(s)

    /**
     * of throws unless given a Dp, null included.
     */
    companion object {
        /** The length that a composition local holds. */
        @JvmStatic
        fun of(dp: Any?): d_2 = d_2((dp as Dp).value)
    }
}
