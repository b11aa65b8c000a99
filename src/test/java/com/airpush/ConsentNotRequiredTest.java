package com.airpush;

import static com.example.host.Launcher.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.host.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.AdServer;

@RunWith(RobolectricTestRunner.class)
public class ConsentNotRequiredTest {

    @Test
    public void outsideTheEuNoBoxShows() throws Exception {
        AdServer.start(System.out);
        // With the country set to "us" no box is needed. The google.com hit shows the check has
        // run, so the no-dialog assertion is not made too early.
        AdServer.setCountry("us");
        Launcher.startHost("consent", false);
        assertTrue(await(() -> AdServer.hits().contains("GET www.google.com/")));
        Launcher.settle();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }
}
