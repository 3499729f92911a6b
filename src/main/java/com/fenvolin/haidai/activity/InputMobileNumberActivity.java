/*
 * Asks for a phone number and hands it to SetPasswordActivity, in the flow chosen by the "type"
 * extra: 0 for a forgotten password and 1 for quick registration. The mode sets the title, whether
 * the registration hint shows, which analytics event is logged on entry and the type passed on.
 * The country code comes back from SelectCountryActivity as a request-200 result, and an incoming
 * "handler" Messenger is forwarded unchanged. The screen closes itself whenever it resumes with a
 * user logged in.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Messenger;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.AnalyticsHelper;
import com.fenvolin.haidai.utils.AppConfigCenter;
import com.fenvolin.haidai.utils.AppUtils;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.NetworkUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.webview.WebViewActivity;

public class InputMobileNumberActivity extends BaseActivity implements View.OnClickListener {

    private Button nextButton;
    private TextView agreementLink;
    private TextView countryNameView;
    private TextView countryCodeView;

    private View registerHintView;

    EditText phoneInput;

    /**
     * Any value other than 0 or 1 leaves an empty title and makes submitPhoneNumber finish without
     * starting another screen.
     */
    private int mode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inputphone);

        countryNameView = (TextView) findViewById(R.id.country_name);
        countryCodeView = (TextView) findViewById(R.id.country_code);
        phoneInput = (EditText) findViewById(R.id.mobile_number);
        nextButton = (Button) findViewById(R.id.next_btn);
        nextButton.setOnClickListener(this);
        findViewById(R.id.country_code_ll).setOnClickListener(this);

        registerHintView = findViewById(R.id.register_hint);
        agreementLink = (TextView)findViewById(R.id.agreement_link);
        agreementLink.setText(Html.fromHtml("<u>" + getString(R.string.register_agreement_text) + "</u>"));
        agreementLink.setOnClickListener(this);

        mode = getIntent().getIntExtra("type", 0);
        if (mode == 0) {//忘记密码
            registerHintView.setVisibility(View.GONE);
            AnalyticsHelper.logEvent(AppUtils.getContext().getString(R.string.event_go_forget_pwd));
        } else if (mode == 1) {
            registerHintView.setVisibility(View.VISIBLE);
            AnalyticsHelper.logEvent(AppUtils.getContext().getString(R.string.event_go_begin_reg));
        }
        updateTitle();
        phoneInput.setOnFocusChangeListener(new PhoneFocusListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AuthorityUtils.isLoggedIn()) {
            finish();
        }
    }

    private void updateTitle() {
        String title = "";
        switch (mode) {
            case 0:
                title = "忘记密码";
                break;
            case 1:
                title = "快速注册";
                break;
        }
        setTitle(title);
    }

    /**
     * An empty number or no network shows a toast and leaves the screen open; otherwise the
     * activity finishes first and the rest of the method still runs to start the next screen.
     */
    private void submitPhoneNumber() {
        Editable mobileNumber = phoneInput.getText();
        if (TextUtils.isEmpty(mobileNumber)) {
            UiUtils.showCenterToast(this, "手机号不能为空");
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(this)) {
            UiUtils.showCenterToast(this, "无网络，请确认网络是否链接");
            return;
        }

        finish();
        Intent intent = null;
        switch (mode) {
            case 0:
                intent = new Intent(InputMobileNumberActivity.this, SetPasswordActivity.class);
                intent.putExtra("type", 0);
                break;
            case 1:
                intent = new Intent(InputMobileNumberActivity.this, SetPasswordActivity.class);
                intent.putExtra("type", 1);
                break;
        }

        // 去掉区号前的第一个字符，并以"-"连接手机号
        String countryCode = countryCodeView.getText().subSequence(1, countryCodeView.getText().length()).toString() + "-";
        if (intent != null) {
            intent.putExtra("shouldEnterVeritify", true);
            intent.putExtra("mobilenum", countryCode + mobileNumber.toString());
            // The Messenger is forwarded only when the caller supplied one.
            Messenger messenger = getIntent().getParcelableExtra("handler");
            if (null != messenger) {
                intent.putExtra("handler", messenger);
            }
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == nextButton) {
            submitPhoneNumber();
            // Logged on every tap of the next button, including taps that fail validation.
            AnalyticsHelper.logEvent(AppUtils.getContext().getString(R.string.event_end_reg));
        } else if (view == agreementLink) {
            openAgreement();
        }else if(R.id.country_code_ll == view.getId()){
            startActivityForResult(new Intent(this, SelectCountryActivity.class), 200);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 201 for request 200 is applied, and data is read without a null check,
        // so such a result must carry an intent.
        if(requestCode == 200 && resultCode == 201 ){
            countryCodeView.setText(data.getStringExtra("code"));
            countryNameView.setText(data.getStringExtra("country"));
        }
    }

    private void openAgreement() {
        String agreementUrl = AppConfigCenter.getConfigField("login", "agreement_url");
        Intent it = new Intent(this, WebViewActivity.class);
        it.putExtra("title", "用户服务协议");
        // Falls back to the built-in agreement page when the config has no URL.
        it.putExtra("url", TextUtils.isEmpty(agreementUrl) ? "http://static.example/app/agreement/index.html" : agreementUrl);
        startActivity(it);
    }

    @Override
    protected boolean isLoggedInFeature() {
        return false;
    }
}
