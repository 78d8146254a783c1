/*
 * Holds one TV channel as an immutable record in which only ref and name are required; every other
 * field defaults to null, empty, false or UNKNOWN.
 */
package velvivia.tv.api

import kotlinx.serialization.Serializable

/**
 * When decoding, a missing optional field takes its default value.
 */
@Serializable
data class TvChannel(
    val ref: TvChannelRef,
    val name: String,
    val logoUrl: String? = null,
    val country: String? = null,
    val languages: Set<String> = emptySet(),
    val categories: Set<String> = emptySet(),
    val feedName: String? = null,
    val adult: Boolean = false,
    val guide: TvGuideAvailability = TvGuideAvailability.UNKNOWN,
    val availability: Set<TvAvailability> = emptySet(),
)
