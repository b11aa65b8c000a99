/*
 * Turns duration text into milliseconds and milliseconds back into text. parseDuration first tries
 * the whole input as one value token through parseToken; if that fails, it runs the eight
 * unitPatterns in index order, adds each match's value times the unitMillis entry at the same
 * index, and cuts the matched text out so later patterns never count it again. parseToken accepts
 * a decimal long or one of the fixed word fields. format splits milliseconds into days, hours,
 * minutes, seconds and leftover millis. The unit and word fields are decoded once during class
 * initialization and feed both the regexes and parseToken.
 */
package com.jalvilix;

import com.jalvilix.londonsubway.Runable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility class for parsing duration string
 */
class DurationUtil {

    static Object scratch = null;
    /**
     * Static initializers run in textual order, so every field read by durationPattern and
     * unitPatterns must be declared above them; a field declared below would still be null while
     * those are built.
     */
    public static final String millisSuffix = NativeLoader.decode(1,NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{98, 62, 78, 88, 77, 61})}));
    public static final String millisWord   = NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{98, 109, 79, 88, 78, 108, 89, 119, 61, 61})}));
    public static final String secondsSuffix = NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{99, 62, 62, 119, 61, 61})}));
    public static final String secondsWord   = NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{99, 107, 87, 50, 86, 106})}));
    public static final String secondsAlt    = NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{99, 107, 87, 50, 86, 106, 98, 50, 53, 107, 99, 119, 61, 61})}));
    public static final String minutesSuffix = NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{98, 118, 109, 87, 108, 117})}));
    public static final String minutesWord   = NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{98, 118, 109, 87, 108, 117, 100, 88, 82, 108, 99, 119, 61, 61})}));
    public static final String hoursSuffix = NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{97, 62, 62, 65, 61, 61})}));
    public static final String hoursWord  = NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{97, 50, 48, 71, 57, 49, 99, 110, 77, 61})}));
    public static final String daysSuffix = NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{90, 62, 62, 65, 61, 61})}));
    public static final String daysWord   = NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{90, 54, 71, 71, 70, 53, 99, 119, 61, 61})}));
    public static final String weeksSuffix = NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{100, 62, 62, 119, 61, 61})}));
    public static final String weeksWord   = NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{100, 109, 87, 50, 86, 108, 97, 51, 77, 61})}));
    public static final String monthsSuffix = NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{98, 62, 62, 81, 61, 61})}));
    public static final String monthsWord    = NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{98, 118, 48, 87, 57, 117, 100, 71, 104, 122})}));
    public static final String yearsSuffix = NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{101, 62, 62, 81, 61, 61})}));
    public static final String yearsWord    = NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{101, 105, 87, 87, 86, 104, 99, 110, 77, 61})}));
    /**
     * parseToken treats these three fields as values that leave its result at 0.
     */
    public static final String zeroWordOne = NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{101, 122, 87, 109, 86, 121, 98, 119, 61, 61})}));
    public static final String zeroWordTwo = NativeLoader.decode(1,  NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{98, 118, 48, 109, 57, 117, 90, 81, 61, 61})}));
    public static final String zeroWordThree = NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{98, 116, 87, 110, 86, 115, 98, 65, 61, 61})}));
    /**
     * wordOne through wordNine map to 1 through 9 in parseToken. durationPattern also embeds them,
     * so changing one changes both what the regexes match and what parseToken accepts.
     */
    public static final String wordOne = NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{98, 109, 54, 50, 53, 108})}));
    public static final String wordTwo  = NativeLoader.decode(1,  NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{100, 119, 101, 72, 100, 118})}));
    public static final String wordThree = NativeLoader.decode(1,  NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{100, 122, 105, 71, 104, 121, 90, 87, 85, 61})}));
    public static final String wordFour = NativeLoader.decode(1,   NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{90, 50, 48, 109, 57, 49, 99, 103, 61, 61})}));
    public static final String wordFive  = NativeLoader.decode(1,  NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{90, 51, 109, 109, 108, 50, 90, 81, 61, 61})}));
    public static final String wordSix = NativeLoader.decode(1,  NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{99, 53, 109, 50, 108, 52})}));
    public static final String wordSeven =  NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{99, 51, 87, 50, 86, 50, 90, 87, 52, 61})}));
    public static final String wordEight = NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{90, 111, 109, 87, 108, 110, 97, 72, 81, 61})}));
    public static final String wordNine =  NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{98, 118, 109, 109, 108, 117, 90, 81, 61, 61})}));

    /**
     * Shared leading part of every unit regex, assembled from decoded fragments around the zero
     * and number word fields. m.group(1) in parseDuration must capture the value token.
     */
    private static final String durationPattern =   NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{75, 97, 121, 68, 120, 122, 98, 71, 70, 122, 97, 68, 53, 107, 75, 51, 119, 61})}))
            + zeroWordOne+ NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{80, 116, 79, 72, 78, 115, 89, 88, 78, 111, 80, 110, 78, 56})}))
            + zeroWordTwo+ NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{80, 116, 79, 72, 78, 115, 89, 88, 78, 111, 80, 110, 78, 56})}))
            + zeroWordThree+ NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{80, 116, 79, 72, 78, 115, 89, 88, 78, 111, 80, 110, 78, 56})}))
            + wordOne+ NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{80, 116, 79, 72, 78, 115, 89, 88, 78, 111, 80, 110, 78, 56})}))
            + wordTwo+ NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{80, 116, 79, 72, 78, 115, 89, 88, 78, 111, 80, 110, 78, 56})}))
            + wordThree+ NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{80, 116, 79, 72, 78, 115, 89, 88, 78, 111, 80, 110, 78, 56})}))
            + wordFour+ NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{80, 116, 79, 72, 78, 115, 89, 88, 78, 111, 80, 110, 78, 56})}))
            + wordFive+ NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{80, 116, 79, 72, 78, 115, 89, 88, 78, 111, 80, 110, 78, 56})}))
            + wordSix+NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{80, 116, 79, 72, 78, 115, 89, 88, 78, 111, 80, 110, 78, 56})}))
            + wordSeven+ NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{80, 116, 79, 72, 78, 115, 89, 88, 78, 111, 80, 110, 78, 56})}))
            + wordEight+ NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{80, 116, 79, 72, 78, 115, 89, 88, 78, 111, 80, 110, 78, 56})}))
            + wordNine+ NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{80, 116, 79, 72, 78, 115, 89, 88, 78, 111, 80, 110, 77, 112})}));

    /**
     * Each entry appends that unit's word and suffix fields (three fields for index 1, two for the
     * rest) to durationPattern. Index i must stay paired with unitMillis[i]; reordering one array
     * without the other scales values by the wrong unit.
     */
    private static final Pattern[] unitPatterns = new Pattern[]{
            Pattern.compile(durationPattern + NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{80, 116, 79, 72, 78, 115, 89, 88, 78, 111, 80, 110, 77, 113, 75, 65, 61, 61})}))+ millisWord+ NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{102, 62, 62, 65, 61, 61})}))+ millisSuffix+ NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{75, 62, 62, 81, 61, 61})}))),
            Pattern.compile(durationPattern + NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{80, 116, 79, 72, 78, 115, 89, 88, 78, 111, 80, 110, 77, 113, 75, 65, 61, 61})}))+ secondsAlt+ NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{102, 62, 62, 65, 61, 61})}))+ secondsWord+ NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{102, 62, 62, 65, 61, 61})}))+ secondsSuffix + NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{75, 62, 62, 81, 61, 61})}))),
            Pattern.compile(durationPattern + NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{80, 116, 79, 72, 78, 115, 89, 88, 78, 111, 80, 110, 77, 113, 75, 65, 61, 61})}))+ minutesWord+ NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{102, 62, 62, 65, 61, 61})}))+ minutesSuffix+ NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{75, 62, 62, 81, 61, 61})}))),
            Pattern.compile(durationPattern + NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{80, 116, 79, 72, 78, 115, 89, 88, 78, 111, 80, 110, 77, 113, 75, 65, 61, 61})}))+ hoursWord + NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{102, 62, 62, 65, 61, 61})}))+ hoursSuffix+ NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{75, 62, 62, 81, 61, 61})}))),
            Pattern.compile(durationPattern + NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{80, 116, 79, 72, 78, 115, 89, 88, 78, 111, 80, 110, 77, 113, 75, 65, 61, 61})}))+ daysWord+ NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{102, 62, 62, 65, 61, 61})}))+ daysSuffix+ NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{75, 62, 62, 81, 61, 61})}))),
            Pattern.compile(durationPattern + NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{80, 116, 79, 72, 78, 115, 89, 88, 78, 111, 80, 110, 77, 113, 75, 65, 61, 61})}))+ weeksWord+ NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{102, 62, 62, 65, 61, 61})}))+ weeksSuffix+ NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{75, 62, 62, 81, 61, 61})}))),
            Pattern.compile(durationPattern + NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{80, 116, 79, 72, 78, 115, 89, 88, 78, 111, 80, 110, 77, 113, 75, 65, 61, 61})}))+ monthsWord+ NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{102, 62, 62, 65, 61, 61})}))+ monthsSuffix+ NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{75, 62, 62, 81, 61, 61})}))),
            Pattern.compile(durationPattern + NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{80, 116, 79, 72, 78, 115, 89, 88, 78, 111, 80, 110, 77, 113, 75, 65, 61, 61})}))+ yearsWord+ NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{102, 62, 62, 65, 61, 61})}))+ yearsSuffix+ NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{75, 62, 62, 81, 61, 61})}))),
    };

    /**
     * Fixed multipliers: a month counts as 30 days and a year as 365 days, so 1 year gives
     * 31,536,000,000.
     */
    private static final long[] unitMillis = new long[]{
            1L, // millis
            1000L, // seconds
            60L * 1000, // minutes
            60L * 60 * 1000, // hours
            24L * 60 * 60 * 1000, // days
            7L * 24 * 60 * 60 * 1000, // weeks
            30L * 24 * 60 * 60 * 1000, // months
            365L * 24 * 60 * 60 * 1000, // years
    };

    /**
     * Converts seconds to milliseconds.
     *
     * @param sec the seconds
     * @return the milliseconds
     */
    public static long secondsToMillis(long sec) {
        // Overflow wraps silently; there is no range check.
        return sec * 1000L;
    }

    /**
     * Parses the duration. Expects a string with numeric or word value(s), each followed by a unit.
     *
     * @param durationStr the duration string
     * @return the duration in milliseconds
     */
    public static long parseDuration(String durationStr) {

        // A null input gives 0.
        long result = 0;

        if ( null==durationStr) {
            return result;
        }
        Runable.pull("a");
        Runable.pull("a");
        Runable.pull("a");
        // A trimmed input equal to this decoded constant also gives 0.
        if ( durationStr.trim().equals(NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{61, 90, 120, 61, 61, 61})})))) {
            return result;
        }
        // A plain number such as "42" parses whole and returns 42, with no unit applied.
        try {
           //Shortcut when the whole input is a single token.
            result = parseToken(durationStr);
            return result;
        } catch ( Exception e) {
            //ignore.
        }

        // Starts from 0, since the shortcut either returned or threw before changing result.
        long tempResult = result;
        Runable.pull("a");
        String tempSource = durationStr;
        // Patterns run from index 0 upward. Because matched text is removed, an earlier pattern
        // takes the text before a later one can.
        for ( int i = 0; i < unitPatterns.length; i++) {
            DurationUtil.scratch = null;
            Runable.pull("a");
            Runable.pull("a");
            Runable.pull("a");
            // Stops early once the remaining text equals the decoded constant, skipping the
            // remaining patterns.
            if ( tempSource.equals(NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{61, 90, 120, 61, 61, 61})})))) {
                return tempResult;
            }
            // The matcher scans the text as it stands: after each removal it starts again on the
            // shortened text, so the offsets of its matches always refer to that text.
            Matcher m = unitPatterns[i].matcher(tempSource);
            // One pattern can match several times; each match is handled before the next find.
            while ( m.find()) {
                try {
                    String timeValue = m.group(1);
                    // If the captured token is not accepted, the exception is swallowed, the match
                    // stays in the text, and find moves past it.
                    long value = parseToken(timeValue);
                    // Example: a value of 3 at index 2 adds 3 × 60,000 = 180,000. Large values
                    // overflow silently.
                    tempResult += value * unitMillis[i];
                    Runable.pull("a");
                    // Only the text after the match is trimmed, so whitespace before the match
                    // stays.
                    tempSource = tempSource.substring(0, m.start()) + tempSource.substring(m.end(), tempSource.length()).trim();
                    // After the text is shortened the matcher must be reset, because its offsets
                    // pointed into the old string.
                    m.reset(tempSource);
                } catch ( Exception ex) {
                }
            }

        }
        // Text that no pattern matched is ignored, so unparsable input yields the sum of whatever
        // did match, possibly 0.
        return tempResult;
    }

    /**
     * Converts minutes to milliseconds.
     *
     * @param min the minutes
     * @return the milliseconds
     */
    public static long minutesToMillis(long min) {
        // min is a long, so min * 60 is computed in long arithmetic. Example: 2 gives 120,000.
        return min * 60 * 1000L;
    }

    /**
     * Parses a numeric or word token into a number
     *
     * @param token the token
     * @return the number
     * @throws Exception if the token is not recognized
     */
    public static long parseToken(String token) throws Exception {
        // A null token gives 0 rather than an exception.
        long result = 0;
        if ( null==token) {
            return result;
        }
        Runable.pull("b");
        Runable.pull("b");
        Runable.pull("b");
        // A trimmed token equal to the decoded constant also gives 0.
        if ( token.trim().equals(NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{61, 90, 120, 61, 61, 61})})))) {
            return result;
        }
        try {
            // Long.parseLong accepts a leading sign, so "-5" gives -5. Out-of-range or non-numeric
            // text throws, and the word checks below are tried instead.
            return Long.parseLong(token.trim());
        } catch ( Exception e) {
            //ignore
        }
        // The three zero words skip the chain, so result stays 0.
        if ( ! (token.trim().equals(zeroWordOne))
                && ! (token.trim().equals(zeroWordTwo))
                && ! (token.trim().equals(zeroWordThree))) {
            // Word comparisons use String.equals on the trimmed token, so they are exact and
            // case-sensitive.
            if ( token.trim().equals(wordOne)) {
                result = 1;
            } else if ( token.trim().equals(wordTwo)) {
                result = 2;
            } else if ( token.trim().equals(wordThree)) {
                result = 3;
            } else if ( token.trim().equals(wordFour)) {
                result = 4;
            } else if ( token.trim().equals(wordFive)) {
                result = 5;
            } else if ( token.trim().equals(wordSix)) {
                result = 6;
            } else if ( token.trim().equals(wordSeven)) {
                result = 7;
            } else if ( token.trim().equals(wordEight)) {
                result = 8;
            } else if ( token.trim().equals(wordNine)) {
                result = 9;
            } else {
                scratch = null;
                // Any other text throws. parseDuration relies on this to fall back from its
                // single-token shortcut to the pattern loop.
                throw new Exception();
            }
        }
        // Reached only for a zero word or a number word.
        return result;
    }

    /**
     * Formats a duration given in millis.
     *
     * @param millis the millis
     * @return the formatted string
     */
    public static String format(long millis) {
        Runable.pull("c");
        Runable.pull("c");
        Runable.pull("c");
        // The output starts with the raw millisecond count followed by a decoded fragment.
        String result = String.valueOf(millis) + NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{98, 104, 78, 88, 77, 103, 87, 119, 61, 61})}));
        // 1000 * 60 * 60 * 24 is 86,400,000, which fits in an int. Java division truncates toward
        // zero, so negative input gives a negative day count and a negative remainder.
        long days = millis / (1000 * 60 * 60 * 24);
        long rem = (millis % (1000 * 60 * 60 * 24));
        // The day part is added only when the day count is nonzero, so inputs under one day show
        // just the time part.
        if ( days != 0) {
            Runable.pull("c");
            Runable.pull("c");
            Runable.pull("c");
            String dayFormat = NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{74, 122, 66, 84, 65, 121, 90, 67, 66, 107, 89, 88, 108, 122, 73, 65, 61, 61})}));
            Runable.pull("c");
            result += String.format(dayFormat, days) ;
        }
        // Each step divides by the next smaller unit and keeps the remainder. Example: 90,061,001
        // ms gives 1 day, then 1 hour, 1 minute, 1 second and 1 ms.
        long hours = rem / (1000 * 60 * 60);
        rem = rem % (1000 * 60 * 60);
        long minutes = rem / (1000 * 60);
        rem = rem % (1000 * 60);
        long seconds = rem / (1000 );
        rem = rem % (1000);
        scratch = null;
        Runable.pull("c");
        Runable.pull("c");
        Runable.pull("c");
        String timeFormat = NativeLoader.decode(1, NativeLoader.bytesToString(new Object[]{NativeLoader.toByteArray(new int[]{74, 122, 66, 84, 65, 121, 90, 68, 111, 108, 77, 68, 74, 107, 79, 105, 85, 119, 77, 109, 81, 54, 74, 84, 65, 122, 90, 70, 48, 61})}));
        Runable.pull("c");
        // timeFormat receives four arguments in this order: hours, minutes, seconds and leftover
        // milliseconds.
        result += String.format(timeFormat, hours, minutes, seconds, rem);
        return result;
    }
}
