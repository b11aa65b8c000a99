package com.airpush;

/**
 * A link the user followed in an ad; {@link IntentHelper} opens it.
 */
public final class LoadedResourceEvent implements ClickEvent {
    public final String url;

    public LoadedResourceEvent(String url) {
        this.url = url;
    }

    @Override
    public final int getType() {
        // Type code 0; DialAction uses 2 and OpenUrlAction 3.
        return 0;
    }
}
