/*
 * Adds no members to RinEpisodeGuideProvider; implementers supply just its three methods.
 */
package velvivia.addon.api;

public interface EpisodeGuideProvider extends RinEpisodeGuideProvider {}
