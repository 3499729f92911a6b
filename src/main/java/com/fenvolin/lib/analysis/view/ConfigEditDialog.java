/*
 * Builds a modal dialog entirely in code: a white vertical container holding a title, two
 * read-only lines showing the spm and account values given to the constructor, one text field, a
 * divider and a row of two buttons. The constructor builds the views first and only then wires the
 * listeners, because the listener setup calls setOnClickListener on the button fields that
 * constructDialogView assigns. Both buttons call the optional callback and then dismiss the
 * dialog. The confirm button passes the trimmed field text and the cancel button passes nothing.
 * resetDialogWindowSize resizes the window relative to the display width.
 */
package com.fenvolin.lib.analysis.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.lib.analysis.util.CommonUtil;

/**
 * 自定义配置Dialog
 */
public class ConfigEditDialog extends Dialog{

    /**
     * Null until setButtonClickCallback is called; both click handlers check for null, so without
     * a callback a click only dismisses the dialog.
     */
    ConfigDialogCallBack mConfigDialogCallback;
    private Context mContext;
    /**
     * Read by the confirm handler at click time, so the submitted text is whatever the field holds
     * at that moment.
     */
    EditText mConfigMsgEditText;
    private TextView mPositiveButton;
    private TextView mCancelButton;

    /**
     * A value in dp, converted with CommonUtil.dip2px; it becomes the side margin of the text rows
     * and the top padding of the title.
     */
    private static final int CONTAINER_MARGIN = 16;/*容器的外边间距*/


    public ConfigEditDialog(Context context, String spm, String account, String hint){
        super(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);

        // Must be set before constructDialogView, because createTextView builds every TextView
        // from mContext.
        this.mContext = context;
        // Touching outside the dialog does not close it.
        this.setCanceledOnTouchOutside(false);

        // Views are built before the two listener setups below, which would fail on null button
        // fields if the order were swapped.
        constructDialogView(context, spm, account, hint);
        setPositiveClickListener();
        setCancelClickListener();
    }


    /**
     * To set up the button listener
     * @param listener the button onclick listener
     */
    public void setButtonClickCallback(ConfigDialogCallBack listener) {
        // Replaces any earlier callback; passing null leaves the buttons only dismissing the
        // dialog.
        mConfigDialogCallback = listener;
    }

    private void constructDialogView(Context context, String spm, String account, String hint){
        // Pixel sizes for the layout: 5 dp small padding, 10 dp spacing and 16 dp outer margin,
        // each scaled by the display density.
        final int padding = CommonUtil.dip2px(context,5);
        final int interval = CommonUtil.dip2px(context,10);
        final int verticalPadding = CommonUtil.dip2px(context,CONTAINER_MARGIN);

        LinearLayout.LayoutParams matchParentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout container = new LinearLayout(context);
        container.setBackgroundColor(Color.WHITE);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(matchParentParams);

        /*title*/
        TextView configTitle = createTextView(matchParentParams, 18, Color.parseColor("#404040"), "配置信息");
        configTitle.setGravity(Gravity.CENTER);
        configTitle.setPadding(0, verticalPadding, 0, interval);
        container.addView(configTitle);

        /*spm信息*/
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // One params object is shared by the spm and account rows, so both get the same 16 dp side
        // margins and 10 dp bottom gap.
        textParams.setMargins(verticalPadding, 0, verticalPadding, interval);
        StringBuilder builder = new StringBuilder();
        builder.append("SPM: ");
        // A null spm is appended as the text "null" by StringBuilder.
        builder.append(spm);
        container.addView(createTextView(textParams, 16, Color.parseColor("#404040"), builder.toString()));
        // Empties the builder so the account line starts fresh instead of following the spm text.
        builder.delete(0, builder.length());

        /*账号信息*/
        builder.append("账号: ").append(account);
        container.addView(createTextView(textParams, 16, Color.parseColor("#404040"), builder.toString()));

        /*编辑框*/
        textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(verticalPadding,0,verticalPadding, 0);
        mConfigMsgEditText = new EditText(context);
        mConfigMsgEditText.setLayoutParams(textParams);
        mConfigMsgEditText.setPadding(interval, padding, 0, padding);
        mConfigMsgEditText.setTextSize(16);
        mConfigMsgEditText.setTextColor(Color.GRAY);
        // A null or empty hint falls back to the built-in default hint.
        if (TextUtils.isEmpty(hint)){
            mConfigMsgEditText.setHint("输入配置信息");
        }else {
            mConfigMsgEditText.setHint(hint);
        }
        container.addView(mConfigMsgEditText);

        /*分割线*/
        LinearLayout.LayoutParams dividingLineParams= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        dividingLineParams.setMargins(0, interval,0,0);
        View dividingLine = new View(context);
        dividingLine.setLayoutParams(dividingLineParams);
        dividingLine.setBackgroundColor(Color.parseColor("#40000000"));
        container.addView(dividingLine);

        /*按钮容器*/
        LinearLayout buttonContainer = new LinearLayout(context);
        // Reuses the edit field's full-width params object, so the button row gets the same 16 dp
        // side margins.
        buttonContainer.setLayoutParams(textParams);
        buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
        buttonContainer.setMinimumHeight(CommonUtil.dip2px(context, 45));
        buttonContainer.setPadding(interval, interval, interval, interval);
        container.addView(buttonContainer);
        /*确定*/
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.setMargins(interval, 0, padding, 0);
        buttonParams.gravity = Gravity.CENTER;
        // Both buttons have weight 1, so they split the row's width evenly; their outer margins
        // are 10 dp, and the 5 dp inner margins of each add up to a 10 dp gap.
        buttonParams.weight = 1;
        mPositiveButton = createTextView(buttonParams,16,Color.parseColor("#037AFF"), "确定");
        mPositiveButton.setGravity(Gravity.CENTER);
        buttonContainer.addView(mPositiveButton);

        /*取消*/
        buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.setMargins(padding, 0, interval, 0);
        buttonParams.gravity = Gravity.CENTER;
        buttonParams.weight = 1;
        mCancelButton = createTextView(buttonParams,16,Color.parseColor("#037AFF"), "取消");
        mCancelButton.setGravity(Gravity.CENTER);
        buttonContainer.addView(mCancelButton);

        setContentView(container);
    }

    /**
     * The text size is in sp, the default unit of TextView.setTextSize; params are set as given,
     * so callers that pass the same object share it.
     */
    private TextView createTextView(ViewGroup.LayoutParams params, int textSize, int color, String text){
        TextView textView = new TextView(mContext);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(textSize);
        textView.setLayoutParams(params);

        return textView;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    public void setTitle(String title){
    }

    @Override
    public void setTitle(int titleId) {
    }


    public void setPositiveClickListener() {
        this.mPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mConfigDialogCallback != null) {
                    // Text is trimmed before it is passed on, so a blank field submits an empty
                    // string, not null.
                    String msg = mConfigMsgEditText.getText().toString().trim();
                    mConfigDialogCallback.submit(msg);
                }

                // Runs after the callback returns, whether or not a callback was set.
                dismiss();
            }
        });
    }

    public void setCancelClickListener() {
        this.mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mConfigDialogCallback != null) {
                    mConfigDialogCallback.cancel();
                }

                dismiss();
            }
        });
    }

    /**
     * Clears the decor view padding, then sets the window to 75% of the display width with its
     * height wrapping the content; for example, a 1080-pixel-wide display gives 810 pixels.
     */
    protected void resetDialogWindowSize() {
        Window w = getWindow();
        w.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams params = w.getAttributes();
        params.width = (int) (getWindowWidth() * .75);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        w.setAttributes(params);
    }

    /**
     * Reads the default display's metrics through mContext's WindowManager and returns the width
     * in pixels.
     */
    protected int getWindowWidth()
    {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);

        return dm.widthPixels;
    }

    /**
     * Receives the two button outcomes; each is delivered before the dialog is dismissed.
     */
    public interface ConfigDialogCallBack {

        /**
         * 点击确定回调
         * @param jsonContent 输入框中的配置信息
         */
        void submit(String jsonContent);

        /**
         * 取消
         */
        void cancel();
    }
}
