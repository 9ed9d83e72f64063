// Stand-in for the host program's dialogs.
package gui.tools;

import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.dialog.OkCancelDialogListener;

import javax.swing.JOptionPane;

/**
 * Warning dialog whose action button alone calls the listener's onOkClicked.
 */
public class DialogCreator {
    public void showBadRobotStateConfirmationDialog(ConfirmationMessage message, OkCancelDialogListener listener) {
        Object[] buttons = {message.actionButtonText, message.cancelButtonText};
        if (JOptionPane.showOptionDialog(null, message.message, message.title, JOptionPane.DEFAULT_OPTION,
                JOptionPane.WARNING_MESSAGE, null, buttons, buttons[0]) == 0) {
            listener.onOkClicked();
        }
    }
}
