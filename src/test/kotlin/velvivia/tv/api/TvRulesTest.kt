/*
 * Checks TvRules' validation of refs, channels, capabilities, sections, programmes, streams and
 * room selections, and its now/next and progress figures. Each fixture is valid on its own, and
 * each rejection test copies it with one bad field. The now/next tests feed unordered, overlapping
 * and invalid programmes to show which ones are picked.
 */
package velvivia.tv.api

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class TvRulesTest {
    private val ref = TvChannelRef(1, "news")
    private val channel = TvChannel(ref, "News", logoUrl = "https://tv.example/logo.png")
    private val capabilities = TvCapabilities(mapOf("en" to "TV"), countries = listOf(TvFacet("de", mapOf("en" to "Germany"))))
    private val section = TvHomeSection("top", mapOf("en" to "Top"), listOf(ref))
    private val stream = TvStream(
        "hd", "https://cdn.example/hd.m3u8", "HD", resolution = 1080,
        audio = listOf(TvTrack("https://cdn.example/en.aac", "English")), clock = TvClock(12.5, 1_700_000_000_000),
    )

    private fun programme(id: String, start: Long, end: Long, channel: TvChannelRef = ref) = TvProgramme(id, channel, id, start, end)

    @Test
    fun acceptsValidSourceData() {
        assertTrue(TvRules.valid(ref) && TvRules.valid(channel) && TvRules.valid(capabilities) && TvRules.valid(section))
        assertTrue(TvRules.valid(programme("p", 1_000, 2_000)) && TvRules.valid(stream))
        assertTrue(TvRules.webUrl("http://tv.example/a?b=c") && TvRoomSelection(ref, "Living room", 1).valid())
    }

    @Test
    fun rejectsBadRefsChannelsAndUrls() {
        // A sourceId of 0 and an id that starts with an uppercase URL scheme are both rejected.
        assertFalse(TvRules.valid(TvChannelRef(0, "news")))
        assertFalse(TvRules.valid(TvChannelRef(1, "HTTPS://tv.example/news")))
        // The logo cases cover an uppercase scheme, user info, a file scheme and an empty host.
        for (logo in listOf("HTTPS://tv.example/logo.png", "https://user@tv.example/logo.png", "file:///logo.png", "https:///logo.png")) {
            assertFalse(TvRules.valid(channel.copy(logoUrl = logo)), logo)
        }
    }

    @Test
    fun rejectsBadCapabilitiesAndSections() {
        val facet = TvFacet("de", mapOf("en" to "Germany"))
        // Two language facets sharing the id "de" are rejected even though their labels differ.
        assertFalse(TvRules.valid(capabilities.copy(languages = listOf(facet, facet.copy(labels = mapOf("de" to "Deutschland"))))))
        assertFalse(TvRules.valid(capabilities.copy(homeTitle = emptyMap())))
        // An empty homeTitle is rejected, and so is one with 51 entries.
        assertFalse(TvRules.valid(capabilities.copy(homeTitle = (0..50).associate { "l$it" to "TV" })))
        // One bad ref makes the whole section invalid.
        assertFalse(TvRules.valid(section.copy(channels = listOf(ref, TvChannelRef(0, "news")))))
    }

    @Test
    fun rejectsBadProgrammesAndStreams() {
        assertFalse(TvRules.valid(programme("p", 2_000, 1_000)))
        // A programme 1 ms longer than seven days is rejected.
        assertFalse(TvRules.valid(programme("p", 1_000, 1_001 + 7 * TvRules.DAY)))
        // Non-finite clock positions are rejected: NaN here and infinity below.
        assertFalse(TvRules.valid(stream.copy(clock = TvClock(Double.NaN, 1))))
        assertFalse(TvRules.valid(stream.copy(clock = TvClock(Double.POSITIVE_INFINITY, 1))))
        // A relative subtitle URL fails the same web-URL check as the stream URL.
        assertFalse(TvRules.valid(stream.copy(subtitles = listOf(TvTrack("subs.vtt", "English")))))
        assertFalse(TvRules.valid(stream.copy(resolution = 0)))
        // By these cases, resolution must lie in 1..16_384.
        assertFalse(TvRules.valid(stream.copy(resolution = 16_385)))
    }

    @Test
    fun rejectsBadRoomSelections() {
        // A blank name, a name with a control character, or a third argument of 0 each make the
        // selection invalid.
        assertFalse(TvRoomSelection(ref, " ", 1).valid())
        assertFalse(TvRoomSelection(ref, "Living\u0007room", 1).valid())
        assertFalse(TvRoomSelection(ref, "Living room", 0).valid())
    }

    @Test
    fun givesNowNextAndProgress() {
        val news = programme("news", 10, 20)
        val weather = programme("weather", 20, 30)
        // Input order does not matter: weather comes first but news is on at 15.
        assertEquals(news to weather, TvRules.nowNext(listOf(weather, news), 15))
        // (15 − 10) / (20 − 10) gives 0.5.
        assertEquals(0.5f, TvRules.progress(news, 15))
    }

    @Test
    fun nowNextTakesTheLatestValidStartAndProgressClamps() {
        val early = programme("early", 10, 20)
        val late = programme("late", 12, 25)
        val after = programme("after", 25, 40)
        val invalid = programme("invalid", 14, 16, TvChannelRef(0, "news"))
        val programmes = listOf(after, invalid, early, late, programme("overlapped", 20, 30))
        // At 15, early and late are both on, and late wins by its later start. invalid starts
        // later still but has a bad ref, so it is skipped. next is after, starting at 25 when late
        // ends, not overlapped, which starts at 20 while late is on.
        assertEquals(late to after, TvRules.nowNext(programmes, 15))
        // Before anything starts, now is null and next is the earliest start.
        assertEquals(null to early, TvRules.nowNext(programmes, 5))
        assertEquals(0f, TvRules.progress(early, 5))
        assertEquals(1f, TvRules.progress(early, 25))
        // A programme that ends before it starts gives 0.
        assertEquals(0f, TvRules.progress(programme("backwards", 20, 10), 15))
    }
}
