/*
 * Example caller of the SDK: a TV source plug-in and a news source plug-in that decode the JSON
 * their HTTP clients answer, loaded and used the way an app would. The clients answer from memory.
 */
package velvivia.example

import kotlinx.serialization.json.Json
import velvivia.news.api.NewsArticle
import velvivia.news.api.NewsCapabilities
import velvivia.news.api.NewsCategory
import velvivia.news.api.NewsHttpClient
import velvivia.news.api.NewsPage
import velvivia.news.api.NewsRequest
import velvivia.news.api.NewsResponse
import velvivia.news.api.NewsSource
import velvivia.news.api.NewsSourceFactory
import velvivia.tv.api.TvCacheEntry
import velvivia.tv.api.TvCapabilities
import velvivia.tv.api.TvCatalogue
import velvivia.tv.api.TvCatalogueRequest
import velvivia.tv.api.TvChannelRef
import velvivia.tv.api.TvGuide
import velvivia.tv.api.TvGuideRequest
import velvivia.tv.api.TvHttpClient
import velvivia.tv.api.TvHttpResponse
import velvivia.tv.api.TvPlayback
import velvivia.tv.api.TvRules
import velvivia.tv.api.TvSource
import velvivia.tv.api.TvSourceCache
import velvivia.tv.api.TvSourceFactory

/**
 * Shared by both example plug-ins. With ignoreUnknownKeys, a document key that the target type
 * does not declare is skipped instead of failing the decode.
 */
private val json = Json { ignoreUnknownKeys = true }

/** Plug-in side: one TV source whose documents come through the host's client and cache. */
class ExampleTvSourceFactory : TvSourceFactory {
    /**
     * Gives one source. Its id 1 matches the sourceId in every ref of the TV documents below, and
     * each of its document calls goes through fetch.
     */
    override fun create(http: TvHttpClient, cache: TvSourceCache): List<TvSource> = listOf(object : TvSource {
        override val id = 1L
        override val name = "Example TV"
        override val language = "en"
        override val capabilities = TvCapabilities(mapOf("en" to "Example TV"), guide = true)

        // Reads the cache first. A stored entry's content is returned with no request and no check
        // of its age or ETag, so each URL is requested at most once per cache. On a miss, a null
        // answer becomes an IllegalStateException; otherwise the body is stored with the current
        // time and the ETag header, which is null when absent.
        suspend fun fetch(url: String): String {
            cache.get(url)?.let { return it.content }
            val response = http.get(url, mapOf("Accept" to "application/json")) ?: error("No answer for $url")
            cache.put(url, TvCacheEntry(response.body, System.currentTimeMillis(), response.headers["ETag"]))
            return response.body
        }

        // The request is not used, so every channel in the document comes back, and main drops the
        // ones TvRules.valid rejects.
        override suspend fun catalogue(request: TvCatalogueRequest) =
            json.decodeFromString<TvCatalogue>(fetch("https://tv.example/catalogue"))

        // Only the request's channel list is applied; its time window is not. For a request naming
        // news24, both p1 and p2 are kept.
        override suspend fun programmes(request: TvGuideRequest) =
            json.decodeFromString<TvGuide>(fetch("https://tv.example/guide")).let { guide ->
                guide.copy(programmes = guide.programmes.filter { it.channel in request.channels })
            }

        override suspend fun resolve(channel: TvChannelRef) =
            json.decodeFromString<TvPlayback>(fetch("https://tv.example/play/${channel.id}"))
    })
}

/** Plug-in side: a news source without search, reading its feed and articles as JSON. */
class ExampleNewsSourceFactory : NewsSourceFactory {
    override fun create(http: NewsHttpClient): NewsSource = object : NewsSource {
        override val name = "Example News"
        override val language = "en"
        override val capabilities = NewsCapabilities(categories = listOf(NewsCategory("anime", "Anime")))

        // Ignores the request and decodes the feed as a bare JSON array. Feed entries carry no
        // blocks until article reads their own documents.
        override suspend fun feed(request: NewsRequest) =
            NewsPage(json.decodeFromString<List<NewsArticle>>(http.get("https://news.example/feed", emptyMap()).body))

        // Re-reads the article from its own url, so only a1, which has a document, can be opened;
        // a2 would make main's client throw.
        override suspend fun article(article: NewsArticle) =
            json.decodeFromString<NewsArticle>(http.get(article.url, emptyMap()).body)
    }
}

/**
 * Answers keyed by exact URL. The catalogue holds a full channel, one with guide NONE and one
 * whose id is itself a URL. The guide runs p1 for 30 minutes and p2 for the 10 minutes after. The
 * playback has an HTTPS stream with audio and an ftp one.
 */
private val tvDocuments = mapOf(
    "https://tv.example/catalogue" to """{"channels": [
        {"ref": {"sourceId": 1, "id": "news24"}, "name": "News 24", "logoUrl": "https://tv.example/news24.png"},
        {"ref": {"sourceId": 1, "id": "music"}, "name": "Music", "guide": "NONE"},
        {"ref": {"sourceId": 1, "id": "https://tv.example/raw"}, "name": "Raw feed"}]}""",
    "https://tv.example/guide" to """{"programmes": [
        {"id": "p1", "channel": {"sourceId": 1, "id": "news24"}, "title": "Morning News",
         "startUtc": 1700000000000, "endUtc": 1700001800000},
        {"id": "p2", "channel": {"sourceId": 1, "id": "news24"}, "title": "Weather",
         "startUtc": 1700001800000, "endUtc": 1700002400000}]}""",
    "https://tv.example/play/news24" to """{"channel": {"ref": {"sourceId": 1, "id": "news24"}, "name": "News 24"},
        "streams": [
        {"id": "hd", "url": "https://cdn.tv.example/news24.m3u8", "label": "HD", "resolution": 1080,
         "audio": [{"url": "https://cdn.tv.example/news24-en.aac", "label": "English"}]},
        {"id": "ftp", "url": "ftp://cdn.tv.example/news24.ts", "label": "FTP copy"}]}""",
)

private val newsDocuments = mapOf(
    "https://news.example/feed" to """[
        {"id": "a1", "url": "https://news.example/a1", "title": "New season announced", "publisher": "Example News",
         "language": "en", "categories": ["anime"]},
        {"id": "a2", "url": "https://news.example/a2", "title": "Volume 12 out", "publisher": "Example News",
         "language": "en", "media": ["MANGA"]}]""",
    "https://news.example/a1" to """{"id": "a1", "url": "https://news.example/a1", "title": "New season announced",
        "publisher": "Example News", "language": "en", "fullText": true,
        "blocks": [{"text": "The studio confirmed a new season."}, {"text": "It airs in spring."}]}""",
)

/** App side: loads both plug-ins and shows what the SDK's rules make of their data. */
suspend fun main() {
    // This is 900 s into p1, which runs from 1_700_000_000_000 to 1_700_001_800_000, so for News
    // 24 p1 is on now and p2 is next.
    val nowUtc = 1_700_000_900_000L
    // Answers only URLs in tvDocuments and null for any other, which the source's fetch turns into
    // an error.
    val tvHttp = object : TvHttpClient {
        override suspend fun get(url: String, headers: Map<String, String>) = tvDocuments[url]?.let { TvHttpResponse(it, url) }
    }
    // Outlives each call, so a second fetch of the same URL is served from here.
    val entries = mutableMapOf<String, TvCacheEntry>()
    val cache = object : TvSourceCache {
        override suspend fun get(key: String) = entries[key]
        override suspend fun put(key: String, entry: TvCacheEntry) { entries[key] = entry }
    }
    val tv = ExampleTvSourceFactory().create(tvHttp, cache).single()
    // Channels TvRules.valid accepts go in the first list and the rest in the second, so the
    // rejected names can be printed too.
    val (channels, rejected) = tv.catalogue(TvCatalogueRequest()).channels.partition { TvRules.valid(it) }
    println("${tv.name}: channels ${channels.joinToString { it.name }}; rejected ${rejected.joinToString { it.name }}")

    val channel = channels.first()
    val guide = tv.programmes(TvGuideRequest(listOf(channel.ref), nowUtc - 3_600_000L, nowUtc + 3_600_000L))
    val (now, next) = TvRules.nowNext(guide.programmes, nowUtc)
    // 900_000 of p1's 1_800_000 ms gives 0.5, which times 100 truncates to 50. The value is null
    // when nothing is on.
    val progress = now?.let { (TvRules.progress(it, nowUtc) * 100).toInt() }
    println("${channel.name}: now ${now?.title} ($progress%), next ${next?.title}")

    val (streams, badStreams) = tv.resolve(channel.ref).streams.partition { TvRules.valid(it) }
    println("${channel.name} streams: ${streams.joinToString { it.label }}; rejected ${badStreams.joinToString { it.label }}")

    // Throws for any URL not in newsDocuments and answers with no headers.
    val news = ExampleNewsSourceFactory().create(object : NewsHttpClient {
        override suspend fun get(url: String, headers: Map<String, String>) =
            NewsResponse(newsDocuments[url] ?: error("No answer for $url"), url, emptyMap())
    })
    val page = news.feed(NewsRequest())
    println("${news.name} feed: ${page.articles.joinToString { it.title }}")
    val article = news.article(page.articles.first())
    println("${article.title}: ${article.blocks.joinToString(" ") { it.text }}")
    // This source overrides no search and leaves capabilities.search false. Calling search then
    // throws IllegalStateException, as NewsTest also checks, and the message is printed here.
    try {
        news.search("season", NewsRequest())
    } catch (e: IllegalStateException) {
        println("${news.name} search: ${e.message}")
    }
}
