/*
 * Feeds broadcasts straight to ApReceiver and checks the notifications that follow. receive calls
 * onReceive with the application context and then settles, so a notification posted after
 * onReceive returns is still counted. A broadcast with title, text, url and adimage extras must
 * post one notification titled from "title", built on the host's ap_notification layout and
 * opening the url; a broadcast with only a title posts none.
 */
package com.airpush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import com.example.host.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.AdServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static void receive(Intent broadcast) throws InterruptedException {
        new ApReceiver().onReceive(RuntimeEnvironment.getApplication(), broadcast);
        // At most four settle() rounds, stopping once anything is posted; if nothing has been
        // posted by then, the assertions see an empty list, which is what the second test expects.
        for (int i = 0; i < 4 && Launcher.notifications().isEmpty(); i++) Launcher.settle();
    }

    @Test
    public void aPushWithAnAdPostsANotificationOnTheHostsLayout() throws Exception {
        AdServer.start(System.out);
        Launcher.startHost("push", false);
        receive(new Intent(RuntimeEnvironment.getApplication(), ApReceiver.class)
                .putExtra("title", "Sample App").putExtra("text", "Try it")
                .putExtra("url", "https://www.sampleads.example/push-landing")
                .putExtra("adimage", "https://cdn.sampleads.example/files/icon.png"));

        List<Notification> posted = Launcher.notifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Sample App", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The content view must use the layout resource from the host package, not one of the
        // SDK's own.
        assertEquals(com.example.host.R.layout.ap_notification, notification.contentView.getLayoutId());
        // getSavedIntent gives the intent wrapped in the content PendingIntent; its data must be
        // the url extra.
        assertEquals("https://www.sampleads.example/push-landing", shadowOf(notification.contentIntent).getSavedIntent().getDataString());
    }

    @Test
    public void aBroadcastWithoutAnAdPostsNothing() throws Exception {
        Launcher.startHost("push", false);
        receive(new Intent(RuntimeEnvironment.getApplication(), ApReceiver.class).putExtra("title", "no ad"));
        assertEquals(0, Launcher.notifications().size());
    }
}
