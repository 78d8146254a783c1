/*
 * Per-task handle that reaches the host and posts Notifications through update and finish.
 */
package velvivia.addon.api;

import android.app.Notification;

public interface RinAddonTask {
    RinAddonHost host();

    void update(Notification notification);

    void finish(Notification notification);
}
