/*
 * Passes ContentBarListener events on to the BaseVideoBanner's callback. Showing the bar calls
 * onDismiss. An action records a flag for its click type and then calls openSms. An error records
 * contentbarError and then calls showError.
 */
package com.airpush;

final class ContentBarActionHandler implements ContentBarListener {
    final BaseVideoBanner container;

    ContentBarActionHandler(BaseVideoBanner baseVideoBanner) {
        this.container = baseVideoBanner;
    }

    @Override
    public final void onShow() {
        this.container.callback.onDismiss();
    }

    @Override
    public final void onAction(ClickEvent clickEvent) {
        // Types 0, 1 and 2 set contentbarOpen, contentbarSms or contentbarCall to 1. Any other
        // type sets nothing, but openSms is still called.
        switch (clickEvent.getType()) {
            case 0:
                this.container.callback.setParameter("contentbarOpen", 1);
                break;
            case 1:
                this.container.callback.setParameter("contentbarSms", 1);
                break;
            case 2:
                this.container.callback.setParameter("contentbarCall", 1);
                break;
            default:
                break;
        }
        this.container.callback.openSms();
    }

    @Override
    public final void onError() {
        this.container.callback.setParameter("contentbarError", 1);
        this.container.callback.showError();
    }
}
