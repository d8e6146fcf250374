@file:JvmName("ViewFinder")

package app.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The template greeting: "Hello name!".
 */
@Composable
fun renderContent(name: String, modifier: Modifier = Modifier) {
    // The name "Android" gives "Hello Android!".
    Text(text = "Hello $name!", modifier = modifier)
}

/**
 * The text in the theme's text style and content colour.
 */
@Composable
fun text(text: String, modifier: Modifier = Modifier) {
    Text(text = text, modifier = modifier)
}
