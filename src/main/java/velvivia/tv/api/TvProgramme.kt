/*
 * Serializable record of one scheduled channel programme, with UTC start and end times and
 * optional description and image.
 */
package velvivia.tv.api

import kotlinx.serialization.Serializable

@Serializable
data class TvProgramme(
    val id: String,
    val channel: TvChannelRef,
    val title: String,
    val startUtc: Long,
    val endUtc: Long,
    val description: String? = null,
    val imageUrl: String? = null
)
