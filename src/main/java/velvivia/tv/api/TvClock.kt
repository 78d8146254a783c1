/*
 * Serializable record pairing a media position in seconds with a millisecond timestamp.
 */
package velvivia.tv.api

import kotlinx.serialization.Serializable

@Serializable
data class TvClock(
    val mediaPositionSeconds: Double,
    val utcMillis: Long,
)
