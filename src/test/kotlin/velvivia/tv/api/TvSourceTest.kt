/*
 * Checks a plug-in built through the TvSourceFactory lambda form. Its catalogue decodes what the
 * host client answers, and the cache is ignored. The channels lookup is not overridden, so the
 * default runs. The test expects that default to return no channels and to list every requested
 * ref as unavailable, each once.
 */
package velvivia.tv.api

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class TvSourceTest {
    /** A plug-in that reads its catalogue through the host's client and resolves nothing else. */
    private val factory = TvSourceFactory { http, _ ->
        listOf(object : TvSource {
            override val id = 1L
            override val name = "Test"
            override val language = "en"
            override val capabilities = TvCapabilities(mapOf("en" to "Test"))

            override suspend fun catalogue(request: TvCatalogueRequest) =
                Json.decodeFromString<TvCatalogue>(http.get("https://tv.example/catalogue", emptyMap())!!.body)

            override suspend fun programmes(request: TvGuideRequest) = TvGuide(emptyList())

            override suspend fun resolve(channel: TvChannelRef) = TvPlayback(TvChannel(channel, "Test"), emptyList())
        })
    }

    @Test
    fun factoryCreatesSourcesAndChannelsReportsEveryRefUnavailable() = runBlocking {
        val http = object : TvHttpClient {
            override suspend fun get(url: String, headers: Map<String, String>) =
                TvHttpResponse("""{"channels": [{"ref": {"sourceId": 1, "id": "news"}, "name": "News"}]}""", url)
        }
        val cache = object : TvSourceCache {
            override suspend fun get(key: String): TvCacheEntry? = null
            override suspend fun put(key: String, entry: TvCacheEntry) {}
        }
        val source = factory.create(http, cache).single()
        val ref = TvChannelRef(1, "news")
        assertEquals(listOf(TvChannel(ref, "News")), source.catalogue(TvCatalogueRequest()).channels)
        // The duplicate news ref shows up once in the set, and news is reported unavailable even
        // though the catalogue holds it, so the default lookup does not read the catalogue.
        assertEquals(TvChannelLookup(emptyList(), setOf(ref, TvChannelRef(1, "gone"))), source.channels(listOf(ref, TvChannelRef(1, "gone"), ref)))
    }
}
