/*
 * Checks JSON round trips for the TV payload types, the defaults that fill missing keys, enums
 * written by name, and TvFacet's label fallback. assertRoundTrip encodes a value, decodes it again
 * and compares with equals, so a field lost in either direction fails it.
 */
package velvivia.tv.api

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class TvJsonTest {
    /**
     * reified T lets encodeToString and decodeFromString look up T's serializer at each call site.
     */
    private inline fun <reified T> assertRoundTrip(value: T) = assertEquals(value, Json.decodeFromString<T>(Json.encodeToString(value)))

    @Test
    fun decodesAndEncodesTvPayloads() {
        // The clock decodes from mediaPositionSeconds and utcMillis, and the subtitles key is
        // absent, so the default applies.
        val playback = Json.decodeFromString<TvPlayback>(
            """{"channel": {"ref": {"sourceId": 1, "id": "news"}, "name": "News"}, "streams": [{"id": "hd",
            "url": "https://cdn.example/hd.m3u8", "label": "HD", "audio": [{"url": "https://cdn.example/en.aac", "label": "English"}],
            "clock": {"mediaPositionSeconds": 1.5, "utcMillis": 1700000000000}}]}""",
        )
        val stream = playback.streams.single()
        assertEquals(listOf(TvTrack("https://cdn.example/en.aac", "English")), stream.audio)
        assertEquals(TvClock(1.5, 1_700_000_000_000), stream.clock)
        assertEquals(emptyList<TvTrack>(), stream.subtitles)
        assertRoundTrip(playback)

        val ref = playback.channel.ref
        val facets = listOf(TvFacet("de", mapOf("en" to "Germany")))
        assertRoundTrip(TvCatalogue(listOf(playback.channel), "2", listOf(TvHomeSection("top", mapOf("en" to "Top"), listOf(ref))), TvCapabilities(mapOf("en" to "TV"), "de", true, facets, facets, facets, "Data", true)))
        assertRoundTrip(TvGuide(listOf(TvProgramme("p", ref, "Morning", 1, 2, "About", "https://tv.example/p.png")), setOf(ref), setOf(ref), 1, 2))
        assertRoundTrip(TvChannelLookup(listOf(playback.channel), setOf(ref), setOf(TvChannelRef(2, "x"))))
        assertRoundTrip(TvLiveReference(1, 2, 3))
        assertRoundTrip(TvRoomSelection(ref, "Living room", 4))
        assertRoundTrip(TvCacheEntry("{}", 5, "etag", "Tue, 15 Nov 1994 08:12:31 GMT"))
    }

    @Test
    fun missingKeysTakeDefaultsAndEnumsUseTheirNames() {
        val channel = Json.decodeFromString<TvChannel>("""{"ref": {"sourceId": 1, "id": "news"}, "name": "News"}""")
        // Spells out every default a bare channel takes: nulls, empty sets, false and
        // TvGuideAvailability.UNKNOWN.
        assertEquals(TvChannel(TvChannelRef(1, "news"), "News", null, null, emptySet(), emptySet(), null, false, TvGuideAvailability.UNKNOWN, emptySet()), channel)
        // The copy sets non-default values because the default Json omits fields that equal their
        // defaults, and those keys would then not appear.
        val encoded = Json.encodeToString(channel.copy(guide = TvGuideAvailability.NONE, availability = setOf(TvAvailability.GEO_RESTRICTED)))
        assertTrue(""""guide":"NONE"""" in encoded && """"availability":["GEO_RESTRICTED"]""" in encoded, encoded)
        assertEquals(TvAvailability.INTERMITTENT, Json.decodeFromString<Set<TvAvailability>>("""["INTERMITTENT"]""").single())
    }

    @Test
    fun facetLabelFallsBackToEnglishThenTheId() {
        // The test expects the requested language first, then "en", then the facet id.
        val facet = TvFacet("de", mapOf("en" to "Germany", "de" to "Deutschland"))
        assertEquals("Deutschland", facet.label("de"))
        assertEquals("Germany", facet.label("fr"))
        assertEquals("de", facet.copy(labels = mapOf("de" to "Deutschland")).label("fr"))
    }
}
