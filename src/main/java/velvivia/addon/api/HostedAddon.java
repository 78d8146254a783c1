/*
 * Adds no members to RinAddon, so implementers supply only its four methods.
 */
package velvivia.addon.api;

public interface HostedAddon extends RinAddon {}
