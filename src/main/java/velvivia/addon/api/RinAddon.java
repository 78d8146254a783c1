/*
 * Addon contract: build a View given its RinAddonHost, and start, cancel or periodically run work
 * identified by a task id string.
 */
package velvivia.addon.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public interface RinAddon {
    View createView(Activity activity, Context context, RinAddonHost host);

    void startTask(Context context, String taskId, Bundle job, RinAddonTask task);

    void cancelTask(Context context, String taskId);

    int runPeriodicTask(Context context, String taskId, RinAddonHost host);
}
