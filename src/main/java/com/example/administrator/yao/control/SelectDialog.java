/*
 * Wraps a styled Dialog around the dialog_select layout and looks up its four TextViews once in
 * the constructor. The setters only pass text, colours and click listeners to those views. No
 * button dismisses the dialog by itself, so a listener set through setOnPositiveListener or
 * setOnNegativeListener must call dismiss() if the dialog should close.
 */
package com.example.administrator.yao.control;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.yao.R;

/**
 * A dialog with a title, a message and two buttons (positive, negative).
 */
public class SelectDialog extends Dialog {
    private TextView textView_title;
    private TextView textView_message;
    private TextView textView_positive;
    private TextView textView_negative;

    public SelectDialog(Context context) {
        super(context, R.style.SelectDialogStyle);
        setContentView(R.layout.dialog_select);
        textView_title = (TextView) findViewById(R.id.textView_title);
        textView_message = (TextView) findViewById(R.id.textView_message);
        textView_positive = (TextView) findViewById(R.id.textView_positive);
        textView_negative = (TextView) findViewById(R.id.textView_negative);
    }

    /**
     * Takes a String, so it overloads rather than overrides Dialog.setTitle(CharSequence). Only
     * String arguments reach the layout's title view; other CharSequences go to Dialog's own
     * window title.
     */
    public void setTitle(String title) {
        textView_title.setText(title);
    }

    public void setMessage(String message) {
        textView_message.setText(message);
    }

    public void setButtonText(String positive, String negative) {
        textView_positive.setText(positive);
        textView_negative.setText(negative);
    }

    /**
     * Takes colour values such as Color.RED, not colour resource ids.
     */
    public void setButtonTextColor(int positiveColor, int negativeColor) {
        textView_positive.setTextColor(positiveColor);
        textView_negative.setTextColor(negativeColor);
    }

    /**
     * Replaces any listener already set on the button, since a view holds only one click listener.
     */
    public void setOnPositiveListener(View.OnClickListener listener) {
        textView_positive.setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        textView_negative.setOnClickListener(listener);
    }
}
