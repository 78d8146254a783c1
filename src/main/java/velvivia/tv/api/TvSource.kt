/*
 * Defines what a TV source provides: capabilities describe its facets, catalogue lists channels,
 * programmes supplies the guide, and resolve turns a channel ref into playback. The fetching
 * methods suspend, so callers run them from a coroutine.
 */
package velvivia.tv.api

interface TvSource {
    val id: Long
    val name: String
    val language: String

    /** Describes the home title, facets and initial country this source offers. */
    val capabilities: TvCapabilities

    /** Returns the channels for the requested catalogue. */
    suspend fun catalogue(request: TvCatalogueRequest): TvCatalogue

    /** Returns metadata for previously emitted refs; by default every ref is reported as missing. */
    suspend fun channels(references: List<TvChannelRef>): TvChannelLookup = TvChannelLookup(emptyList(), references.toSet())

    /** Returns the guide for the requested range. */
    suspend fun programmes(request: TvGuideRequest): TvGuide

    /** Resolves the channel reference to a playback descriptor. */
    suspend fun resolve(channel: TvChannelRef): TvPlayback
}
