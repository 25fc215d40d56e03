/*
 * Keeps at most one dialog in a static field: show dismisses any earlier one first, and dismiss
 * always clears the field. Calling dismiss twice, or with nothing shown, does nothing.
 */
package fenrenex.freevideocall.textchat.randomvideochat.livechat.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * One progress dialog that the user can't cancel, shown while the chat service works.
 */
public class WaitingDialog {
    private static Dialog mDialog;

    public static void show(Context context) {
        dismiss();
        mDialog = new Dialog(context);
        mDialog.setContentView(new ProgressBar(context));
        mDialog.setCancelable(false);
        mDialog.show();
    }

    public static void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }
}
