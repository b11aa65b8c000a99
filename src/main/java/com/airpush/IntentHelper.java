/*
 * Turns an ad click event into an Android intent and starts it as a new task with no history.
 * launch picks a builder by the event's numeric type: 0 resolves a loaded-resource URL, 1 opens an
 * SMS composer, 2 opens the dialer and 3 opens a URL. A null intent means there is nothing left to
 * start. Any exception thrown while starting the activity is swallowed.
 */
package com.airpush;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.net.URISyntaxException;

public final class IntentHelper {
    public static void launch(Context context, ClickEvent event) {
        Intent intent = null;

        // Each case casts the event to the class that matches its type number, so a type that
        // disagrees with the event's class throws ClassCastException. Types other than 0 to 3
        // leave intent null, and nothing starts.
        switch (event.getType()) {
            case 1:
                intent = buildSmsIntent(((SmsAction) event).phone, ((SmsAction) event).body);
                break;
            case 3:
                intent = buildViewIntent(context, ((OpenUrlAction) event).url);
                break;
            case 0:
                intent = buildUrlIntent(context, ((LoadedResourceEvent) event).url);
                break;
            case 2:
                // For example, phone number 123 becomes tel:123; ACTION_DIAL only fills in the
                // dialer and does not place the call.
                Uri number = Uri.parse("tel:" + ((DialAction) event).phoneNumber);
                intent = new Intent(Intent.ACTION_DIAL, number);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (intent != null) {
            // setFlags replaces any flags a builder set, so NEW_TASK is set again here; Android
            // requires it when starting an activity from a non-activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            try {
                context.startActivity(intent);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Puts the recipient in the address extra and the text in sms_body under the SMS/MMS type;
     * returns null if building the intent throws.
     */
    private static Intent buildSmsIntent(String subscriberA, String body) {
        Intent sms = null;
        try {
            sms = new Intent("android.intent.action.VIEW");
            sms.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sms.setType("vnd.android-dir/mms-sms");
            sms.putExtra("address", subscriberA);
            sms.putExtra("sms_body", body);
        } catch (Exception e) {
            sms = null;
        }
        return sms;
    }

    private static final Intent buildViewIntent(Context context, String url) {
        // Only http and https URLs try the plain VIEW intent; other schemes go straight to the
        // flagged VIEW intent at the end.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            try {
                return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            } catch (Exception e) {
                try {
                    Intent chrome = new Intent(Intent.ACTION_VIEW);
                    chrome.setComponent(ComponentName.unflattenFromString("com.android.chrome/com.google.android.apps.chrome.Main"));
                    chrome.setData(Uri.parse(url));
                    context.startActivity(chrome);
                    return null;
                } catch (Exception ignored) { }
            }
        }

        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        return intent;
    }

    private static final Intent buildUrlIntent(Context context, String url) {
        // getScheme returns null for a URL without a scheme, which skips both the http branch and
        // the intent branch and lands on the fallback.
        String scheme = Uri.parse(url).getScheme();
        if ("http".equals(scheme) || scheme != null && scheme.startsWith("https")) {
            try {
                return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            } catch (Exception e) {
                try {
                    Intent chrome = new Intent(Intent.ACTION_VIEW);
                    chrome.setComponent(ComponentName.unflattenFromString("com.android.chrome/com.google.android.apps.chrome.Main"));
                    chrome.setData(Uri.parse(url));
                    // Unlike buildViewIntent, this returns the component intent for launch to
                    // start rather than starting it here.
                    return chrome;
                } catch (Exception ignored) { }
            }
        }

        PackageManager pm = context.getPackageManager();

        if ("intent".equals(scheme)) {
            try {
                // Adding BROWSABLE and clearing the component and selector means only an activity
                // that accepts browsable links can resolve this intent.
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                // resolveActivity returns null when no installed activity handles the intent.
                if (intent.resolveActivity(pm) != null) {
                    return intent;
                }

                // Target app is not installed: open its store page instead
                Intent iPlay = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + intent.getPackage()));

                // If the parsed intent has no package, the concatenation yields the id text null.
                if (iPlay.resolveActivity(pm) != null) {
                    return iPlay;
                }
            } catch (URISyntaxException ignored) { }
        }

        // Reached for other schemes, when neither the target nor a store page resolves, or when
        // the intent URI cannot be parsed.
        Intent fallbackIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        fallbackIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fallbackIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        return fallbackIntent;
    }
}
