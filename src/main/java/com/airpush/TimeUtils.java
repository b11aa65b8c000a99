/*
 * Converts between text durations and numbers. parseDuration reads H:M:S with an optional fraction
 * into milliseconds, and formatDuration renders a count of seconds as a short clock string.
 */
package com.airpush;

import android.support.annotation.NonNull;

import java.util.StringTokenizer;

public final class TimeUtils {

    public static long parseDuration(@NonNull String duration) {
        long result;
        // An empty string gives 0. Any other input needs three colon-separated numeric parts, or
        // nextToken throws NoSuchElementException or Long.valueOf throws NumberFormatException.
        if (!duration.equals("")) {
            StringTokenizer st = new StringTokenizer(duration, ":");
            String hours = st.nextToken();
            String mins = st.nextToken();
            String secs = st.nextToken();
            String msecs = "0";
            if (secs.contains(".")) {
                StringTokenizer sst = new StringTokenizer(secs, ".");
                secs = sst.nextToken();
                // Padding with zeros and then cutting to three characters keeps the first three
                // fraction digits, so ".1234" counts as 123 ms.
                msecs = (sst.nextToken() + "00").substring(0, 3);
            }

            long totalTimeInMillis = Long.valueOf(hours) * 3600 * 1000;
            totalTimeInMillis += Long.valueOf(mins) * 60 * 1000;
            totalTimeInMillis += Long.valueOf(secs) * 1000;
            // The fraction counts as thousandths: "00:01:02.250" gives 60000 + 2000 + 250 = 62250,
            // and "00:00:00.5" gives 500.
            totalTimeInMillis += Long.valueOf(msecs);
            result = totalTimeInMillis;
        } else {
            result = 0;
        }
        return result;
    }

    public static String formatDuration(long seconds) {
        // Each part comes from integer division, for example 3725 seconds gives 5 s, 125 % 60...
        // here (3725 % 3600) / 60 = 2 min, and 3725 / 3600 = 1 h.
        StringBuilder ss = new StringBuilder(Integer.toString((int) (seconds % 60)));
        StringBuilder mm = new StringBuilder(Integer.toString((int) (seconds % 3600) / 60));
        StringBuilder hh = new StringBuilder(Integer.toString((int) (seconds / 3600)));

        // Each part is left-padded with zeros to two characters; hour counts of 100 or more stay
        // as they are.
        for (int i = 0; i < 2; i++) {
            if (ss.length() < 2) {
                ss.insert(0, "0");
            }
            if (mm.length() < 2) {
                mm.insert(0, "0");
            }
            if (hh.length() < 2) {
                hh.insert(0, "0");
            }
        }

        String result;
        // Leading zero units are dropped: 3725 gives 01:02:05, 125 gives 02:05, and 45 gives 45s.
        if (!hh.toString().equals("00")) {
            result = hh + ":" + mm + ":" + ss;
        } else if (hh.toString().equals("00") && !mm.toString().equals("00")) {
            result = mm + ":" + ss;
        } else {
            result = ss + "s";
        }
        return result;
    }
}
