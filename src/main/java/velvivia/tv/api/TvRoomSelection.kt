/*
 * Holds a serializable channel, name and revision triple, with one check for whether all three
 * hold acceptable values.
 */
package velvivia.tv.api

import kotlinx.serialization.Serializable

@Serializable
data class TvRoomSelection(
    val channel: TvChannelRef,
    val name: String,
    val revision: Long,
)
{
    /**
     * Any failing check makes this false; for example, a blank name or a revision of 0 fails even
     * when TvRules accepts the channel.
     */
    fun valid(): Boolean
        = TvRules.valid(channel)
            && name.isNotBlank()
            && name.length <= 240
            && name.none(Char::isISOControl)
            && revision > 0L
}
