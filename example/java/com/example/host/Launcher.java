package com.example.host;

import android.content.Intent;
import android.provider.Settings;

import com.airpush.AirPush;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the example host under Robolectric, the Android host here, for the format named on the
 * command line ({@code example/run <format> [test]}), and prints what happens line by line.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) {
        System.setProperty("launcher.args", String.join(" ", args));
        Result result = new JUnitCore().run(Request.method(Launcher.class, "run"));
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        String[] args = System.getProperty("launcher.args", "init").split(" ");
        String format = args[0];
        boolean testMode = args.length > 1 && args[1].equals("test");
        // A device has an ANDROID_ID; the SDK names its cache database after it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "example-device");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HostActivity.class)
                .putExtra(HostActivity.EXTRA_FORMAT, format)
                .putExtra(HostActivity.EXTRA_TEST_MODE, testMode);
        ActivityController<HostActivity> host = Robolectric.buildActivity(HostActivity.class, intent).setup();

        System.out.println("SDK initialised: " + AirPush.isInited());
        System.out.println("api key: " + AirPush.getApiKey());
        System.out.println("app id: " + AirPush.getAppId());
        System.out.println("test mode: " + AirPush.isTestModeEnabled());
        host.pause().stop().destroy();
    }
}
