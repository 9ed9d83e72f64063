// Stand-in for the host program's confirmation dialog texts.
package com.ur.swing.dialog;

public class ConfirmationMessage {
    public final String title;
    public final String message;
    public final String actionButtonText;
    public final String cancelButtonText;

    public ConfirmationMessage(String title, String message, String actionButtonText, String cancelButtonText) {
        this.title = title;
        this.message = message;
        this.actionButtonText = actionButtonText;
        this.cancelButtonText = cancelButtonText;
    }
}
