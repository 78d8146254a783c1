/*
 * Serializable three-state marker for guide availability: UNKNOWN, AVAILABLE or NONE.
 */
package velvivia.tv.api

import kotlinx.serialization.Serializable

@Serializable
enum class TvGuideAvailability { UNKNOWN, AVAILABLE, NONE }
