/*
 * Single accessor through which an implementer exposes its RinAddonHost.
 */
package velvivia.addon.api;

public interface RinAddonContext {
    RinAddonHost addonHost();
}
