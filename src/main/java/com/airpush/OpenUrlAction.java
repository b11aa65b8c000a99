package com.airpush;

/**
 * An ad's request to open a URL; {@link IntentHelper} views it.
 */
public final class OpenUrlAction implements ClickEvent {
    public final String url;

    public OpenUrlAction(String url) {
        this.url = url;
    }

    @Override
    public final int getType() {
        // Type code 3; DialAction uses 2 and LoadedResourceEvent 0.
        return 3;
    }
}
