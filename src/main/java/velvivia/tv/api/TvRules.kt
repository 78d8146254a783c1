/*
 * Checks data from TV sources against fixed length, count and character limits, and derives
 * now/next and progress for a guide. The valid overloads chain: a section checks its channels, and
 * channels and programmes check their refs, all through the private text, labels and webUrl
 * helpers.
 */
package velvivia.tv.api

import java.net.URI
import kotlin.math.abs

object TvRules {
    /**
     * Milliseconds in one day; caps a programme's length at seven days.
     */
    const val DAY = 86_400_000L
    fun valid(ref: TvChannelRef) = ref.sourceId != 0L && text(ref.id, 1024) && !ref.id.startsWith("http://", true) && !ref.id.startsWith("https://", true)
    fun valid(channel: TvChannel) = valid(channel.ref) && text(channel.name, 240) && (channel.logoUrl == null || webUrl(channel.logoUrl)) && channel.languages.size <= 32 && channel.languages.all { text(it, 32) } && channel.categories.size <= 32 && channel.categories.all { text(it, 100) } && (channel.country == null || text(channel.country, 128)) && (channel.feedName == null || text(channel.feedName, 240))

    /**
     * Each facet list holds at most 10,000 entries, and their ids must all differ.
     */
    fun valid(capabilities: TvCapabilities) = labels(capabilities.homeTitle, 80) && (capabilities.initialCountry == null || text(capabilities.initialCountry, 128)) && (capabilities.attribution?.length ?: 0) <= 4_096 && listOf(capabilities.countries, capabilities.languages, capabilities.categories).all { values -> values.size <= 10_000 && values.map { it.id }.distinct().size == values.size && values.all { text(it.id, 128) && labels(it.labels, 240) } }

    fun valid(section: TvHomeSection) = text(section.id, 128) && labels(section.labels, 240) && section.channels.size <= 500 && section.channels.all(::valid) && (section.category == null || text(section.category, 128))
    fun valid(programme: TvProgramme) = valid(programme.channel) && text(programme.id, 1024) && text(programme.title, 500) && programme.startUtc > 0 && programme.endUtc > programme.startUtc && programme.endUtc - programme.startUtc <= 7 * DAY && (programme.description?.length ?: 0) <= 32_000 && (programme.imageUrl == null || webUrl(programme.imageUrl))
    /**
     * The clock check rejects NaN and infinite positions, because both fail the comparison with
     * Double.MAX_VALUE.
     */
    fun valid(stream: TvStream): Boolean = text(stream.id, 1024) && webUrl(stream.url) && text(stream.label, 240) && stream.headers.size <= 32 && stream.headers.all { text(it.key, 200) && text(it.value, 8_192) } && (stream.resolution == null || stream.resolution in 1..16_384) && (stream.bitrate == null || stream.bitrate > 0) && (stream.mimeType == null || text(stream.mimeType, 240)) && (stream.clock == null || abs(stream.clock.mediaPositionSeconds) <= Double.MAX_VALUE && stream.clock.utcMillis > 0) && stream.audio.size <= 32 && stream.subtitles.size <= 32 && (stream.audio + stream.subtitles).all { webUrl(it.url) && text(it.label, 240) }
    /**
     * Only valid programmes count, and where they overlap the one starting latest is now. With
     * 10–20 and 20–30 at time 15, now is 10–20 and next is 20–30; when nothing airs, next is the
     * first programme starting at or after nowUtc.
     */
    fun nowNext(programmes: List<TvProgramme>, nowUtc: Long): Pair<TvProgramme?, TvProgramme?> { val sorted = programmes.filter { valid(it) }.sortedBy(TvProgramme::startUtc); val now = sorted.lastOrNull { it.startUtc <= nowUtc && it.endUtc > nowUtc }; return now to sorted.firstOrNull { it.startUtc >= (now?.endUtc ?: nowUtc) } }
    /**
     * Example: start 1000, end 2000 and now 1500 give 0.5; earlier or later times clamp to 0 or 1.
     */
    fun progress(programme: TvProgramme, nowUtc: Long) = if (programme.endUtc <= programme.startUtc) 0f else ((nowUtc - programme.startUtc).toDouble() / (programme.endUtc - programme.startUtc)).toFloat().coerceIn(0f, 1f)
    /**
     * A parse exception gives false; the scheme must be exactly lowercase http or https, with a
     * host and no user info.
     */
    fun webUrl(value: String) = runCatching { val uri = URI(value); value.length <= 16_384 && uri.scheme in setOf("http", "https") && !uri.host.isNullOrBlank() && uri.rawUserInfo == null && value.none(Char::isISOControl) }.getOrDefault(false)
    private fun text(value: String, max: Int) = value.isNotBlank() && value.length <= max && value.none(Char::isISOControl)
    /**
     * A label map needs 1 to 50 entries, with keys of at most 35 characters.
     */
    private fun labels(value: Map<String, String>, max: Int) = value.size in 1..50 && value.all { (key, label) -> text(key, 35) && text(label, max) }
}
