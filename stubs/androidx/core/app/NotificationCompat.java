// Stand-in for androidx.core's NotificationCompat (served only as an AAR): its Builder hands each
// call on to android.app.Notification.Builder, under the short names that BaroLoggerService calls.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class NotificationCompat {
    public static class Builder {
        private final Notification.Builder builder;

        public Builder(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        public Builder addAction(int icon, CharSequence title, PendingIntent intent) {
            builder.addAction(new Notification.Action.Builder(null, title, intent).build());
            return this;
        }

        public Builder e(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public Builder g(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public Builder h(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public Builder i(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder m(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        public Builder n(int priority) {
            builder.setPriority(priority);
            return this;
        }

        public Builder q(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder t(int visibility) {
            builder.setVisibility(visibility);
            return this;
        }

        public Notification build() {
            return builder.build();
        }
    }
}
