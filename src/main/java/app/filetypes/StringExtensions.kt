@file:JvmName("StringExtensions")

package app.filetypes

/** contains and startsWith in the compiled shapes that Java callers use. */
fun contains(text: String, other: String, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)

fun startsWith(text: String, prefix: String, ignoreCase: Boolean, mask: Int): Boolean =
    text.startsWith(prefix, ignoreCase && mask and 2 == 0)
