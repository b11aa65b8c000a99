/*
 * Filename filter that accepts only names fully matching CrashReporter.FILE_PATTERN; the directory
 * argument is ignored.
 */
package com.airpush;

import java.io.File;
import java.io.FilenameFilter;

final class RegexFilenameFilter implements FilenameFilter {

    public final boolean accept(File dir, String name) {
        return CrashReporter.FILE_PATTERN.matcher(name).matches();
    }

}
