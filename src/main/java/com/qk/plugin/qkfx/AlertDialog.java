/*
 * Shows a dialog that cannot be cancelled, whose content comes from AlertDialogLayout and whose
 * close button ends the game. Pressing close dismisses the dialog. It then hands off to the
 * platform's registered exit notifier if there is one; otherwise it finishes the owning activity
 * and kills the process itself. The activity is stored so that this fallback path can finish it.
 */
package com.qk.plugin.qkfx;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.bamboowindxiaomi.Platform;

public class AlertDialog extends Dialog {
    private Button closeButton;
    private Activity mActivity;

    public AlertDialog(Activity context) {
        // The theme is looked up by name in the host package's resources at run time, not through
        // a generated resource constant.
        super(context, context.getResources().getIdentifier("qk_game_style_loading", "style", context.getPackageName()));
        this.mActivity = context;
        // With cancelling disabled, neither the back key nor a touch outside closes the dialog, so
        // only the close button does.
        setCancelable(false);
        setOnCancelListener(new OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
            }
        });
        setOnKeyListener(new OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
        AlertDialogLayout layout = new AlertDialogLayout(context);
        setContentView(layout, layout.getMyLayoutParams());
        // The button is looked up by the numeric id 10004. If the layout has no such view, no
        // click handler is attached and the dialog has no way to close itself.
        this.closeButton = findViewById(10004);
        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AlertDialog.this.dismiss();
                    if (Platform.getInstance().getExitNotifier() != null) {
                        Platform.getInstance().getExitNotifier().onSuccess();
                        return;
                    }
                    AlertDialog.this.mActivity.finish();
                    System.exit(0);
                }
            });
        }
    }

    public void show() {
        super.show();
    }
}
