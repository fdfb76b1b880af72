/*
 * Builds a two-button popup on an Android Dialog from an inflated layout and exposes chained
 * setters for its title, content, buttons, divider lines and width. builder() must run first: it
 * inflates the views and clears the isError flag, and every setter that touches a view depends on
 * it. showTitle, showCancelBtn and setProportion only store flags, which setLayout applies when
 * show() is called. The order of setter calls therefore does not change the result.
 */
package com.green.hand.library;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public  class EasyDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout dialog_layout;
    private TextView title, content, cancel, sure;
    private View horizontal_line, vertical_line;
    /**
     * Read only in setLayout and the layout listener, so changing it after show() has no effect
     * until the next show().
     */
    private boolean showTitle = true;
    private boolean showCancelBtn = true;
    /**
     * Fraction of the screen width given to dialog_layout; for example, 0.8 on a 1080 px screen
     * gives 864 px.
     */
    private double proportion = 0.8;
    /**
     * Starts true and is cleared only by builder(); show() checks it instead of dereferencing null
     * views.
     */
    private boolean isError = true;

    public interface onSureListener {
        void onClick(View view, Dialog dialog);
    }

    public interface onCancelListener {
        void onClick(View view, Dialog dialog);
    }

    public EasyDialog(Context context) {
        this.context = context;
    }

    /**
     * Creates a new Dialog and new views on each call, replacing any styling applied before the
     * call.
     */
    public EasyDialog builder() {
        isError = false;
        View view = LayoutInflater.from(context).inflate(R.layout.view_easy_dialog, null);
        dialog_layout = view.findViewById(R.id.dialog_layout);
        title = view.findViewById(R.id.title);
        content = view.findViewById(R.id.content);
        cancel = view.findViewById(R.id.cancel);
        sure = view.findViewById(R.id.sure);
        vertical_line = view.findViewById(R.id.vertical_line);
        horizontal_line = view.findViewById(R.id.horizontal_line);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    /**
     * 设置是否需要标题
     */
    public EasyDialog showTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    /**
     * 是否显示cancel按钮
     */
    public EasyDialog showCancelBtn(boolean showCancelBtn) {
        this.showCancelBtn = showCancelBtn;
        return this;
    }

    /**
     * 设置dialog的宽度
     */
    public EasyDialog setProportion(double proportion) {
        this.proportion = proportion;
        return this;
    }

    /**
     * 设置竖向分界线的宽度
     */
    public EasyDialog verticalLineHeight(int width) {
        // Changes the line's layout width, not its height; the new value is pushed back through
        // setLayoutParams so the view remeasures.
        ViewGroup.LayoutParams params = vertical_line.getLayoutParams();
        params.width = width;
        vertical_line.setLayoutParams(params);
        return this;
    }

    /**
     * 设置竖向分界线的颜色
     */
    public EasyDialog verticalLineColor(int color) {
        vertical_line.setBackgroundColor(color);
        return this;
    }

    /**
     * 设置横向分界线的宽度
     */
    public EasyDialog horizontalLineHeight(int height) {
        ViewGroup.LayoutParams params = horizontal_line.getLayoutParams();
        params.height = height;
        horizontal_line.setLayoutParams(params);
        return this;
    }

    /**
     * 设置横向分界线的颜色
     */
    public EasyDialog horizontalLineColor(int color) {
        horizontal_line.setBackgroundColor(color);
        return this;
    }

    /**
     * 设置标题内容
     */
    public EasyDialog setTitle(String msg) {
        // Null or empty input falls back to a fixed placeholder title instead of leaving the title
        // blank.
        if (TextUtils.isEmpty(msg)) {
            title.setText("标题");
        } else {
            title.setText(msg);
        }
        return this;
    }

    /**
     * 设置标题大小
     */
    public EasyDialog setTitleSize(float size) {
        title.setTextSize(size);
        return this;
    }

    /**
     * 设置标题颜色
     */
    public EasyDialog setTitleColor(int color) {
        title.setTextColor(color);
        return this;
    }

    /**
     * 设置内容
     */
    public EasyDialog setContent(String content) {
        if (TextUtils.isEmpty(content)) {
            this.content.setText("这里是内容!");
        } else {
            this.content.setText(content);
        }
        return this;
    }

    /**
     * 设置内容颜色
     */
    public EasyDialog setContentColor(int color) {
        content.setTextColor(color);
        return this;
    }

    /**
     * 设置内容字体大小
     */
    public EasyDialog setContentSize(float size) {
        content.setTextSize(size);
        return this;
    }

    /**
     * 弹窗是否可以点击空白或返回取消
     */
    public EasyDialog setCancelable(boolean cancelable) {
        // One flag drives both the back-key cancel and the outside-touch cancel.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * 设置sure的内容和监听
     */
    public EasyDialog setSureListener(String msg, final onSureListener listener) {
        if (TextUtils.isEmpty(msg)) {
            sure.setText("确定");
        } else {
            sure.setText(msg);
        }
        // The listener is called only at click time, so it must be non-null by then. The dialog is
        // not dismissed here; the listener receives the dialog and must close it itself.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v, dialog);
            }
        });
        return this;
    }

    /**
     * 设置sure的颜色
     */
    public EasyDialog setSureColor(int color) {
        sure.setTextColor(color);
        return this;
    }

    /**
     * 设置sure的字体大小
     */
    public EasyDialog setSureSize(float size) {
        sure.setTextSize(size);
        return this;
    }

    /**
     * 设置cancel的内容和监听
     */
    public EasyDialog setCancelListener(String msg, final onCancelListener listener) {
        if (TextUtils.isEmpty(msg)) {
            cancel.setText("取消");
        } else {
            cancel.setText(msg);
        }
        // The dialog stays open unless the listener dismisses the dialog it is passed.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v, dialog);
            }
        });
        return this;
    }

    /**
     * 设置cancel的颜色
     */
    public EasyDialog setCancelColor(int color) {
        cancel.setTextColor(color);
        return this;
    }

    /**
     * 设置cancel的字体大小
     */
    public EasyDialog setCancelSize(float size) {
        cancel.setTextSize(size);
        return this;
    }

    private void setLayout() {
        title.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        vertical_line.setVisibility(showCancelBtn ? View.VISIBLE : View.GONE);
        cancel.setVisibility(showCancelBtn ? View.VISIBLE : View.GONE);
        // With cancel hidden, sure spans the whole bottom, so it gets the shape for a button that
        // fills the full width instead of the right-hand one.
        sure.setBackgroundResource(showCancelBtn ? R.drawable.shape_easy_right : R.drawable.shape_easy_all);
        // This cast needs dialog_layout's parent to be a LinearLayout; otherwise show() throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dialog_layout.getLayoutParams();
        // The cast truncates; for example, 1080 * 0.8 gives 864, and 1081 * 0.8 = 864.8 also gives
        // 864.
        params.width = (int) (getScreenWidth(context) * proportion);
        dialog_layout.setLayoutParams(params);
        // The line count is known only after layout, so alignment is chosen in a callback rather
        // than here.
        content.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    // Left-aligns multi-line content when a title is shown, otherwise centers it; runs once per layout pass
    private ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onGlobalLayout() {
            if (content.getLineCount() >= 2 && showTitle) {
                content.setGravity(Gravity.LEFT);
            } else {
                content.setGravity(Gravity.CENTER);
            }
            // Removing itself keeps later layout passes from overriding the choice; each show()
            // registers it again.
            content.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    };

    public void show() {
        // The dialog is never shown without builder(); the user sees only a toast.
        if (isError) {
            Toast.makeText(context, "请先调用builder()方法", Toast.LENGTH_SHORT).show();
        } else {
            setLayout();
            dialog.show();
        }
    }

    public int getScreenWidth(Context context) {
        // 获取 wm
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Without a WindowManager, the display metrics width is used, which can leave out system
        // decor.
        if (null == wm) {
            return context.getResources().getDisplayMetrics().widthPixels;
        }
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // On API 17 and later, getRealSize reports the full physical width, including any
            // system bars.
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }
        return point.x;
    }
}
