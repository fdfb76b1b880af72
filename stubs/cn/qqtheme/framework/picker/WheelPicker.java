package cn.qqtheme.framework.picker;

/**
 * Stand-in for AndroidPicker (gzu-liyujiang), which no registry here serves: what its pickers share.
 * They show as plain dialogs, not wheels, so the wheel's looks (rows shown, text padding) have
 * nothing to act on; the text size is only kept.
 */

import android.app.Activity;

public abstract class WheelPicker {
    protected final Activity activity;
    private int textSize = 16;
    private CharSequence submitText;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /** Rows shown above and below the chosen one: wheel looks only. */
    public void setOffset(int offset) {
    }

    /** Space around each row's text: wheel looks only. */
    public void setTextPadding(int textPadding) {
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /** The confirm button's text; the system's OK text when null. */
    public CharSequence getSubmitText() {
        return submitText;
    }

    public void setSubmitText(CharSequence submitText) {
        this.submitText = submitText;
    }

    protected CharSequence submitTextOrDefault() {
        return submitText != null ? submitText : activity.getText(android.R.string.ok);
    }

    public abstract void show();
}
