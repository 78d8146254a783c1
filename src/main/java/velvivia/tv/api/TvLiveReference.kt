/*
 * Serializable record holding a selection revision plus broadcastUtc and sentUtc values.
 */
package velvivia.tv.api

import kotlinx.serialization.Serializable

@Serializable
data class TvLiveReference(
    val selectionRevision: Long,
    val broadcastUtc: Long,
    val sentUtc: Long,
) {
    /**
     * Returns false if any of the three fields is zero or negative.
     */
    fun valid(): Boolean = selectionRevision > 0 && broadcastUtc > 0 && sentUtc > 0
}
