/*
 * search and guide return Strings and may throw; cancel takes a traceId, the same kind of key both
 * accept.
 */
package velvivia.addon.api;

import android.content.Context;

public interface RinEpisodeGuideProvider {
    String search(Context context, String query, String traceId) throws Exception;

    String guide(Context context, String itemId, String traceId) throws Exception;

    void cancel(String traceId);
}
