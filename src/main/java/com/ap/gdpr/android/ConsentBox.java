/*
 * Presents the registered consent types as an AlertDialog around an AgreementView and records the
 * user's answers. The constructor takes the list to show from ApGdpr, so ApGdpr.init must have
 * run. show then asks ApGdpr whether a box applies and, only on consentApplicable, builds the
 * dialog on the main thread. DialogInitializer hides the three buttons and routes their clicks to
 * the view, ButtonsAndTitleListener shows the ones each page allows, and DialogCloser dismisses
 * the dialog when the pages run out. By default answers are stored through ApGdpr.setUserConsent.
 */
package com.ap.gdpr.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ap.gdpr.ApGdpr;
import com.ap.gdpr.internal.IConsentBoxIsApplicableVerifier;
import com.ap.gdpr.internal.IRegisteredConsentType;

import java.util.List;

public final class ConsentBox {

    /**
     * Shared and stateless: agree and disagree record consent through ApGdpr, later records
     * nothing.
     */
    public static final AgreementView.OnConsentListener DEFAULT_CONSENT_LISTENER = new DefaultConsentListener();
    private AgreementView agreementView;
    private Activity activity;
    private String agreeButtonText;
    /**
     * Assigned only in the runnable that builds it and never reset in this class, so one
     * ConsentBox shows at most one dialog.
     */
    private AlertDialog dialog;
    private String disagreeButtonText;
    private String laterButtonText;
    /**
     * False by default, in which case the neutral button stays hidden even when a page allows it.
     */
    private boolean enableLaterButton;
    /**
     * Fetched once at construction; show never fetches it again.
     */
    private List<IRegisteredConsentType> listOfConsentsForShowing;
    private AgreementView.OnNativeButtonVisibilityChangeListener buttonsAndTitleListener;
    private DialogInterface.OnShowListener dialogInitializer;
    private AgreementView.OnCloseWindowListener dialogCloser;
    private DialogInterface.OnShowListener onShowListener;
    private DialogInterface.OnDismissListener onDismissListener;
    private AgreementView.OnConsentListener onConsentListener;

    public ConsentBox(Activity activity) {
        agreeButtonText = "Agree";
        disagreeButtonText = "Disagree";
        laterButtonText = "Later";
        enableLaterButton = false;

        buttonsAndTitleListener = new ButtonsAndTitleListener();
        dialogInitializer = new DialogInitializer();
        dialogCloser = new DialogCloser();
        onShowListener = null;
        onDismissListener = null;
        onConsentListener = DEFAULT_CONSENT_LISTENER;

        this.activity = activity;
        // Throws NullPointerException if ApGdpr.init has not been called.
        listOfConsentsForShowing = ApGdpr.getListOfConsentsForShowing();
    }

    public void setAgreeButtonText(String agreeButtonText) {
        if (agreeButtonText != null) {
            this.agreeButtonText = agreeButtonText;
        } else {
            throw new IllegalArgumentException("Text shouldn't be as null");
        }
    }

    public void setDisagreeButtonText(String disagreeButtonText) {
        if (disagreeButtonText != null) {
            this.disagreeButtonText = disagreeButtonText;
        } else {
            throw new IllegalArgumentException("Text shouldn't be as null");
        }
    }

    public void setEnableLaterButton(boolean enableLaterButton) {
        this.enableLaterButton = enableLaterButton;
    }

    public void setLaterButtonText(String laterButtonText) {
        if (laterButtonText != null) {
            this.laterButtonText = laterButtonText;
        } else {
            throw new IllegalArgumentException("Text shouldn't be as null");
        }
    }

    /**
     * Read when the dialog is built, so a listener set after that does not reach the current
     * AgreementView; null makes AgreementView report no answers.
     */
    public void setOnConsentListener(AgreementView.OnConsentListener onConsentListener) {
        this.onConsentListener = onConsentListener;
    }

    /**
     * Also read only at build time, like the three button texts.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * Called from DialogInitializer after it has wired the buttons, so it sees them hidden and
     * hooked up.
     */
    public void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }

    public void show() {
        // A dialog already built blocks any further show.
        if (dialog != null) return;
        // An empty list returns before ApGdpr is consulted, so no verifier callback runs.
        if (listOfConsentsForShowing.size() == 0) {
            // If there are no agreements, then the consent dialog not need to be shown.
            return;
        }
        ApGdpr.verifyConsentBoxRequired(new IConsentBoxIsApplicableVerifier() {

            @Override
            public void consentApplicable() {
                // Posting to the main Looper builds the dialog on the UI thread whichever thread
                // calls consentApplicable.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        // A second show() before the first one's dialog was built builds none.
                        if (dialog != null) return;
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        agreementView = new AgreementView(activity, listOfConsentsForShowing);
                        agreementView.setOnConsentListener(onConsentListener);
                        // Null listeners here: DialogInitializer sets click listeners on the
                        // buttons themselves, which replaces the dialog's own handling, so a click
                        // does not dismiss it; the dialog closes through DialogCloser or the
                        // system.
                        builder.setView(agreementView)
                                .setPositiveButton(agreeButtonText, null)
                                .setNegativeButton(disagreeButtonText, null)
                                .setNeutralButton(laterButtonText, null);
                        dialog = builder.create();
                        // Set after create and before show, so onShow and page events find dialog
                        // already assigned.
                        agreementView.setOnNativeButtonVisibilityChangeListener(buttonsAndTitleListener);
                        agreementView.setOnCloseWindowListener(dialogCloser);
                        dialog.setOnShowListener(dialogInitializer);
                        dialog.setOnDismissListener(onDismissListener);
                        dialog.show();
                    }

                });
            }

            @Override
            public void consentNotRequired() {
            }

            @Override
            public Context getContext() {
                return activity;
            }

        });
    }

    private final class ButtonsAndTitleListener
        implements AgreementView.OnNativeButtonVisibilityChangeListener {

        /**
         * Runs after each single-button change, so the panel follows the latest state of all three
         * buttons.
         */
        private void hidePanelIfAllButtonsGone() {
            Button agreeButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            Button disagreeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            Button laterButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
            if (agreeButton.getVisibility() == View.GONE &&
                    disagreeButton.getVisibility() == View.GONE &&
                    laterButton.getVisibility() == View.GONE) {
                // The agree button's parent is the button row; the row or its outermost
                // single-child wrapper is hidden so no empty frame is left.
                setVisibilityIfItIsPanel((View) agreeButton.getParent(), View.GONE);
            } else {
                setVisibilityIfItIsPanel((View) agreeButton.getParent(), View.VISIBLE);
            }
        }

        /**
         * Walks up through parents that hold this view as their only child and sets visibility on
         * the highest such view, the one whose parent has other children. Example: a row inside a
         * one-child frame inside a three-child panel gives the frame the visibility. With no
         * parent, nothing changes.
         */
        private void setVisibilityIfItIsPanel(View view, int visibility) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                if (parent.getChildCount() != 1) {
                    view.setVisibility(visibility);
                } else {
                    setVisibilityIfItIsPanel(parent, visibility);
                }
            }
        }

        @Override
        public void onChangeAgreeButtonVisibility(boolean visible) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(visible? View.VISIBLE : View.GONE);
            hidePanelIfAllButtonsGone();
        }

        @Override
        public void onChangeDisagreeButtonVisibility(boolean visible) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(visible? View.VISIBLE : View.GONE);
            hidePanelIfAllButtonsGone();
        }

        @Override
        public void onChangeLaterButtonVisibility(boolean visible) {
            // With later disabled, the neutral button keeps the GONE set in onShow.
            if (enableLaterButton) {
                dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setVisibility(visible ?
                    View.VISIBLE : View.GONE);
            }
            hidePanelIfAllButtonsGone();
        }

        @Override
        public void onChangeTitle(String title) {
        }

    }

    private static final class DefaultConsentListener implements AgreementView.OnConsentListener {

        @Override
        public void onAgree(IRegisteredConsentType registeredConsentType) {
            // Passes System.currentTimeMillis(), milliseconds since the epoch, as the time
            // argument.
            ApGdpr.setUserConsent(registeredConsentType, System.currentTimeMillis(), true);
        }

        @Override
        public void onDisagree(IRegisteredConsentType registeredConsentType) {
            ApGdpr.setUserConsent(registeredConsentType, System.currentTimeMillis(), false);
        }

        @Override
        public void onLater(IRegisteredConsentType registeredConsentType) {
        }

    }

    private final class DialogCloser implements AgreementView.OnCloseWindowListener {

        @Override
        public void onClose() {
            // Dismissal also fires the onDismissListener set when the dialog was built.
            dialog.dismiss();
        }

    }

    private final class DialogInitializer implements DialogInterface.OnShowListener {

        @Override
        public void onShow(DialogInterface dialogInterface) {
            // Fetched here because AlertDialog creates its buttons only when the dialog is
            // created, which show does.
            final Button agreeButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            final Button disagreeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            final Button laterButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);

            // All three start hidden until the first page's moveToNextPage reports which ones it
            // allows.
            agreeButton.setVisibility(View.GONE);
            disagreeButton.setVisibility(View.GONE);
            laterButton.setVisibility(View.GONE);

            // Clicks go to the current page through AgreementView, which ignores them when no page
            // is current.
            agreeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    agreementView.agree();
                }
            });
            disagreeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    agreementView.disagree();
                }
            });
            laterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    agreementView.later();
                }
            });
            if (onShowListener != null) {
                onShowListener.onShow(dialogInterface);
            }
        }

    }

}
