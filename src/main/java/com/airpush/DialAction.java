package com.airpush;

/**
 * An ad's request to dial a number; {@link IntentHelper} opens the dialer with it.
 */
public final class DialAction implements ClickEvent {
    public final String phoneNumber;

    public DialAction(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final int getType() {
        // Type code 2 marks a dial; LoadedResourceEvent uses 0, OpenUrlAction 3.
        return 2;
    }
}
