/*
 * Callback that, when executed, asks its AdChoiceLayout host to show the ad-choice dialog.
 */
package com.airpush;

final class AdChoiceAction implements Callback {
    final AdChoiceLayout host;

    AdChoiceAction(AdChoiceLayout host) {
        this.host = host;
    }

    @Override
    public final void execute() {
        this.host.showAdChoiceDialog();
    }
}
