package com.ap.pushes;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import com.airpush.AppInfo;
import com.airpush.BitmapDownloader;
import com.airpush.DeviceUtils;
import com.airpush.ManifestChecker;
import com.airpush.UiUtils;

/**
 * Shows a push ad as a notification. ApReceiver hands it every broadcast: one that carries an ad
 * (its title, text and url, and optionally its image, under the keys the ad parsers read) becomes
 * a notification on the host app's ap_notification layout, whose tap opens the ad's url. Anything
 * else is ignored, and so is every push when the host app lacks that layout.
 */
public final class PushHandler implements Runnable {
    static final String CHANNEL_ID = "ap_push_ads";

    private final Context context;
    private final String title;
    private final String text;
    private final String url;
    private final String image;

    public PushHandler(Context context, Intent intent) {
        // The application context, since the worker thread outlives the broadcast receiver.
        this.context = context.getApplicationContext();
        this.title = intent.getStringExtra("title");
        this.text = intent.getStringExtra("text");
        this.url = intent.getStringExtra("url");
        this.image = intent.getStringExtra("adimage");
        // A push missing its title, text or url, or one arriving while ads can't be shown, is
        // dropped and no thread starts.
        if (title != null && text != null && url != null && new ManifestChecker(this.context).canShowAds()) {
            // The ad image is downloaded off the receiver's thread.
            new Thread(this).start();
        }
    }

    private int id(String name) {
        // Ids are looked up by name in the host app's resources; getIdentifier returns 0 when
        // there is no such id.
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    @Override
    public final void run() {
        // Without an image, or when the download returns null, the image slot is left as the
        // layout has it.
        Bitmap picture = image != null ? BitmapDownloader.downloadBitmap(image) : null;

        RemoteViews views = new RemoteViews(context.getPackageName(), UiUtils.getNotificationLayoutId(context));
        views.setTextViewText(id("airpush_t"), title);
        views.setTextViewText(id("airpush_tv"), text);
        views.setTextViewText(id("airpush_tv1"), DeviceUtils.getAppName(context));
        views.setImageViewResource(id("airpush_iv"), AppInfo.getAppIconResId(context));
        if (picture != null) views.setImageViewBitmap(id("airpush_iv1"), picture);

        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // url.hashCode() is both the request code and the notification id, so a new push with the
        // same url replaces the earlier notification and its PendingIntent.
        PendingIntent tap = PendingIntent.getActivity(context, url.hashCode(), open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(id("airpush_n"), tap);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From API 26 a notification needs a channel; creating an existing channel again doesn't
        // reset its importance.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Ads", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Notification notification = builder.setSmallIcon(AppInfo.getAppIconResId(context))
                .setContent(views)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build();
        manager.notify(url.hashCode(), notification);
    }
}
