package com.airpush;

/**
 * A user action on an ad. The type tells {@link IntentHelper} what to open: 0 a link, 1 an SMS,
 * 2 a dial, 3 a URL to view or download.
 */
public interface ClickEvent {
    /**
     * Returns one of the values 0 to 3 listed above.
     */
    int getType();
}
