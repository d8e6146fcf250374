/*
 * Wraps a composable lambda as a plain Function2 of composer and change flags, so callers invoke
 * it like compiled composable code. The lambda draws a shadow that is not clipped, fills the shape
 * with the chosen colour, and clips the content to that shape.
 */
package b0

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * The body of a material3 Surface: its content in a box of the given size, shape, elevation and
 * background colour (the theme's surface colour is tinted for the absolute elevation).
 */
class o_2(
    private val modifier: Modifier,
    private val shape: Shape,
    private val color: Long,
    private val absoluteElevation: Float,
    private val elevation: Float,
    private val content: Function2<Composer, Int, Unit>
) : Function2<Composer, Int, Unit> {
    private val body: @Composable () -> Unit = {
        val scheme = MaterialTheme.colorScheme
        val background = Color(color.toULong()).let {
            // Only a colour equal to the scheme's surface is raised by elevation; any other colour
            // is drawn as given.
            if (it == scheme.surface) scheme.surfaceColorAtElevation(absoluteElevation.dp) else it
        }
        Box(
            modifier.shadow(elevation.dp, shape, clip = false).background(background, shape).clip(shape),
            propagateMinConstraints = true
        ) {
            content(currentComposer, 0)
        }
    }

    /**
     * At runtime the composable lambda is a Function2 of composer and flags, and the cast relies
     * on this.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (body as Function2<Composer, Int, Unit>).invoke(composer, changed)
    }
}
