// Stand-in for the host program's listener of a confirmation dialog.
package com.ur.swing.dialog;

public interface OkCancelDialogListener {
    void onOkClicked();
}
