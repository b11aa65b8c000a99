package com.airpush;

/**
 * An ad's request to send an SMS; {@link IntentHelper} opens the SMS app with both filled in.
 */
public final class SmsAction implements ClickEvent {
    public final String phone;
    public final String body;

    public SmsAction(String phone, String body) {
        this.phone = phone;
        this.body = body;
    }

    @Override
    public final int getType() {
        // 1 is this class's type code among the ClickEvent kinds.
        return 1;
    }
}
