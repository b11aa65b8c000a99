/*
 * Walks the consent box the "consent" host shows when no country is set on AdServer. The box first
 * lacks its Agree view, which appears once its pages are loaded; tapping Agree must send the host
 * a single setUserConsent event for personalised ads, store status 1 in ApGdpr under the host's
 * SDK id and consent type, and dismiss the dialog.
 */
package com.airpush;

import static com.example.host.Launcher.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import com.ap.gdpr.ApGdpr;
import com.ap.gdpr.android.ConsentBox;
import com.example.host.HostActivity;
import com.example.host.HostAgreement;
import com.example.host.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import standin.AdServer;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    @Test
    public void inTheEuTheBoxAsksAndTheAnswerIsStoredAndHandedOn() throws Exception {
        AdServer.start(System.out);
        HostActivity host = Launcher.startHost("consent", false).get();
        assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View box = dialog.getWindow().getDecorView();
        // Agree is absent until loadPages runs, so the button depends on the box's page content.
        assertEquals(null, Launcher.findByText(box, "Agree"));

        // A box shown twice before it is built is built once.
        ConsentBox again = new ConsentBox(host);
        again.show();
        again.show();
        Launcher.settle();
        // Two shown dialogs in all: the host's box and one for the extra box.
        assertEquals(2, ShadowDialog.getShownDialogs().size());

        // The host's box is the one answered; the extra box stays open and plays no part in what
        // follows.
        Launcher.loadPages(box);
        Launcher.settle();
        Launcher.findByText(box, "Agree").performClick();
        Launcher.settle();

        assertEquals(Collections.singletonList("setUserConsent(personalised-ads, accepted=true)"), host.events);
        assertEquals(1, ApGdpr.getStatusForConsent(HostAgreement.SDK_ID, HostAgreement.CONSENT_TYPE).getStatus());
        assertTrue(!dialog.isShowing());
    }
}
