/*
 * Two availability states, serialized by kotlinx.serialization as their constant names.
 */
package velvivia.tv.api

import kotlinx.serialization.Serializable

@Serializable
enum class TvAvailability {
    GEO_RESTRICTED,
    INTERMITTENT,
}
