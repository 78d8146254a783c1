/*
 * Serializable facet holding an id and language-keyed labels; label("de") with only an "en" entry
 * returns the English text.
 */
package velvivia.tv.api

import kotlinx.serialization.Serializable

@Serializable
data class TvFacet(
    val id: String,
    val labels: Map<String, String>,
) {
    // Label in the requested language, falling back to English, then to the id.
    fun label(language: String): String =
        labels[language] ?: labels["en"] ?: id
}
