/*
 * Services an addon gets from its host: an appearance Bundle, a storage namespace, an enabled
 * flag, PendingIntents to reopen or stop a task by id, and task starting and scheduling.
 */
package velvivia.addon.api;

import android.app.Notification;
import android.app.PendingIntent;
import android.os.Bundle;

import java.util.function.Consumer;

public interface RinAddonHost {
    Bundle appearance();

    String storageNamespace();

    boolean enabled();

    PendingIntent reopen();

    PendingIntent stopTask(String taskId);

    void close();

    void requestNotifications(Consumer<Boolean> callback);

    void startTask(String startAction, Bundle inputData, Notification notification);

    void scheduleTask(String taskId, int intervalMinutes, boolean requiresCharging);
}
