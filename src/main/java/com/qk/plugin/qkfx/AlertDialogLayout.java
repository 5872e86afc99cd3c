package com.qk.plugin.qkfx;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Content of the exit prompt: a short message above the close button (id 10004) that
 * AlertDialog looks up.
 */
public class AlertDialogLayout extends LinearLayout {

    public AlertDialogLayout(Activity context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setPadding(48, 48, 48, 48);

        TextView message = new TextView(context);
        message.setText("确定退出游戏吗？");
        message.setTextColor(Color.WHITE);
        message.setPadding(0, 0, 0, 32);
        addView(message);

        // Green at rest, darker green while pressed; white text stays readable on both.
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(0xFF1B5E20));
        states.addState(new int[0], new ColorDrawable(0xFF43A047));
        Button closeButton = new Button(context);
        closeButton.setId(10004);
        closeButton.setText("退出");
        closeButton.setTextColor(Color.WHITE);
        closeButton.setBackground(states);
        addView(closeButton);
    }

    public ViewGroup.LayoutParams getMyLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
