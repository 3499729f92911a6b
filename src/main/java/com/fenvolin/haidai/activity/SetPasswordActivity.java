/*
 * Lets the user set or change a password, optionally checked with an SMS verification code.
 * onCreate reads intent extras that choose the mode and whether a code is needed, and requests a
 * code at once when one is. submit validates the fields, then sends one request that carries a map
 * of plain parameters and a JSON "param" string; its result comes back through onSuccess or
 * onFailure under code 100, while code 101 carries the outcome of a code send and starts or
 * cancels the countdown. progressDialog is shared by these paths: created once per submit and
 * dismissed and nulled by whichever result arrives.
 */
package com.fenvolin.haidai.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.dialog.LoadingDialog;
import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.haidai.request.RegisterRequest;
import com.fenvolin.haidai.request.RegisterResult;
import com.fenvolin.haidai.utils.AnalyticsHelper;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.CodecUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.net.error.NetError;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;
import com.jalnelix.vap.globalbuy.model.user.ReqUserGetCheckCode;
import com.jalnelix.vap.globalbuy.model.user.ReqUserGetInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SetPasswordActivity extends BaseActivity implements View.OnClickListener{

    private EditText codeEdit;
    private EditText passwordEdit;
    private EditText confirmPasswordEdit;
    private Button submitButton;
    TextView getCodeView;
    private LoadingDialog progressDialog;
    private View codeLayout;
    /**
     * Replaced in onCreate by the "shouldEnterVeritify" extra, default true; it controls whether
     * the code row is shown, whether an empty code is rejected and whether "code" goes into the
     * parameter map.
     */
    private boolean needVerify = true;
    /**
     * Seconds shown on getCodeView; startCountdown resets it to 60 and countdownHandler counts it
     * down.
     */
    int countdown = 60;
    /**
     * Holds -1 only until onCreate, where the "type" extra defaults to 1; 1 sends "reg" in both
     * requests and any other value sends "find".
     */
    private int type = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        codeLayout = findViewById(R.id.view_code_layout);
        codeEdit = (EditText) findViewById(R.id.editview_code);
        getCodeView = (TextView) findViewById(R.id.text_get_code);
        getCodeView.setOnClickListener(this);
        passwordEdit = (EditText) findViewById(R.id.edittext_login_pwd);
        confirmPasswordEdit = (EditText) findViewById(R.id.edittext_login_pwd_confirm);
        submitButton = (Button) findViewById(R.id.button_submit);
        submitButton.setOnClickListener(this);
        // Input is capped at 20 characters, the same upper bound that submit checks.
        passwordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        confirmPasswordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        needVerify = getIntent().getBooleanExtra("shouldEnterVeritify", true);
        codeLayout.setVisibility(needVerify ? View.VISIBLE : View.GONE);
        // type has to be read before requestVerifyCode below, because that request's type field
        // depends on it.
        type = getIntent().getIntExtra("type", 1);
        if(needVerify){
            requestVerifyCode();
        }
        setupTitle();
    }

    /**
     * Picks the title from type: 0 gives the change-password title, 1 the set-password title, and
     * any other value leaves it empty.
     */
    private void setupTitle(){
        String titleInfo = "";
        switch (type) {
            case 0:
                titleInfo = "修改密码";
                break;
            case 1:
                titleInfo = "设置密码";
                break;
        }
        setTitle(titleInfo);
    }

    /**
     * The phone number comes from the "mobilenum" extra and falls back to the saved user's phone
     * when the extra is missing or empty; submit resolves it the same way.
     */
    private void requestVerifyCode() {
        String mobileNum = getIntent().getStringExtra("mobilenum");
        if (TextUtils.isEmpty(mobileNum)) {
            mobileNum = AuthorityUtils.getUserInfo(this).phone;
        }
        ReqUserGetCheckCode checkCode = new ReqUserGetCheckCode();
        checkCode.setUserID(AuthorityUtils.getUserId());
        checkCode.setPhone(mobileNum);
        checkCode.setMachineID(UiUtils.getMacAddress(this));
        checkCode.setType(type == 1 ? "reg" : "find");
        checkCode.setAppid(getPackageName());
        // The countdown does not start here; it starts only when the send succeeds and onSuccess
        // receives code 101.
        GlobalBuy.getUserService().sendRegCode(checkCode, new GetCodeCallback(this, this));
        ClickTracker.trackClick("register_phone");
    }

    /**
     * Checks run in order and stop at the first failure: missing code (only when needVerify),
     * empty password, length, mismatch. Only after all pass is a request built.
     */
    private void submit(){
        Editable code = codeEdit.getText();
        if(needVerify && TextUtils.isEmpty(code)){
            UiUtils.showCenterToast(this, "验证码不能为空");
            return;
        }

        Editable password = passwordEdit.getText();
        Editable confirmPwd = confirmPasswordEdit.getText();
        if(TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPwd)){
            UiUtils.showCenterToast(this, "密码不能为空");
            return;
        }
        // Both fields must be 6 to 20 characters, so "abc12" (5) fails here even if the two
        // entries match.
        if(password.toString().length() < 6 || password.toString().length() > 20
                || confirmPwd.toString().length() < 6 || confirmPwd.toString().length() > 20){
            UiUtils.showCenterToast(this, "密码的有效长度是6-20个字符");
            return;
        }
        if(!password.toString().equals(confirmPwd.toString())){
            UiUtils.showCenterToast(this, "两次填写的密码不一致");
            return;
        }
        // Code 100 ties this request to the case-100 branches of onSuccess and onFailure.
        Message message = handler.obtainMessage(100);
        Map<String, String> param = new HashMap<String, String>();
        param.put("passwd", password.toString());
        if (needVerify) {
            param.put("code", code.toString());
        }
        // The phone goes into the map only when non-empty, but the JSON below gets it either way.
        String mobileNum = getIntent().getStringExtra("mobilenum");
        if (TextUtils.isEmpty(mobileNum)) {
            mobileNum = AuthorityUtils.getUserInfo(this).phone;
        }
        if (!TextUtils.isEmpty(mobileNum)) {
            param.put("phoneNumber", mobileNum);
        }
        RegisterRequest checkCodeRequest = new RegisterRequest(this, param, message);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userID", AuthorityUtils.getUserId());
            jsonObject.put("phone", mobileNum);
            jsonObject.put("code", code.toString());
            // The password is sent three ways: plain as "passwd" in the map, through encodeParam
            // as "pass", and through saltedMd5 as "passwd2".
            jsonObject.put("pass", CodecUtils.encodeParam(password.toString()));
            jsonObject.put("type", type == 1 ? "reg" : "find");
            jsonObject.put("appid", getPackageName());
            jsonObject.put("url", "http://linker.example/globalbuy/user/asyn");
            jsonObject.put("uversion", "2");
            jsonObject.put("passwd2", CodecUtils.saltedMd5(password.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        logger.debug("SetPasswordRequest");
        checkCodeRequest.addParam("param", jsonObject.toString());
        checkCodeRequest.execute();
        // The dialog is created only when none is showing, so a second submit while one is open
        // does not stack a second dialog.
        if(progressDialog == null){
            progressDialog = new LoadingDialog(this);
            progressDialog.showWithMessage("正在提交，请稍候");
        }
    }

    @Override
    protected boolean isLoggedInFeature() {
        return false;
    }

    @Override
    protected void onSuccess(int type, Object msg) {
        switch (type) {
            case 100:
                RegisterResult response = (RegisterResult)msg;
                handleSetPasswordResult(response);
                break;
            case 101:
                startCountdown();
                break;
            default:
                break;
        }

    }

    /**
     * Status 0 and 20024 count as success: the saved user's seller id is used to request fresh
     * user info and the activity finishes at once without waiting for it. 20028 and 20036 get
     * their own alerts and any other status gets the generic one.
     */
    private void handleSetPasswordResult(RegisterResult response) {
        logger.debug("status:" + response.statusCode);
        if(progressDialog != null){
            progressDialog.dismiss();
            progressDialog = null;
        }

        if(response.statusCode == 0
                || response.statusCode == 20024){//成功
            FenvolinUserInfo userInfo = AuthorityUtils.getUserInfo(this);
            ReqUserGetInfo getInfo  = new ReqUserGetInfo();
            getInfo.setSellerId(userInfo.wdUserID);
            GlobalBuy.getUserService().getUserInfo(getInfo, new ShopDetailCallback(this, this));
            finish();
        }else if(response.statusCode == 20028){//验证码无效
            showAlert("验证码无效");
        }else if(response.statusCode == 20036){
            showAlert("该手机号已经与其他示例帐号绑定，请更换手机号后再试");
        }else {//失败
            showAlert("操作失败，请稍候重试");
        }
    }

    /**
     * Shows a dialog with a title and message but no buttons.
     */
    private void showAlert(String msg) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.create().show();
    }

    /**
     * Network errors share the status-code handling above: only 20028 gets its own message.
     */
    private void handleError(NetError error){
        if(progressDialog != null){
            progressDialog.dismiss();
            progressDialog = null;
        }
        if(error.getErrorCode() == 20028){
            showAlert("验证码无效");
        }else {
            showAlert("操作失败，请稍候重试");
        }
    }


    /**
     * Each tick shows the current value, decrements it and schedules the next tick one second
     * later. Starting from 60 it shows 60 down to 0; the next tick finds -1, restores the label
     * and re-enables the view, roughly 61 seconds after start.
     */
    Handler countdownHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(countdown <0){
                getCodeView.setText("获取验证码");
                getCodeView.setEnabled(true);
            }else {
                getCodeView.setText("重新获取（" +countdown +"）");
                countdown--;
                sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    /**
     * Disabling the view keeps the user from requesting another code while the countdown runs.
     */
    final void startCountdown() {
        getCodeView.setVisibility(View.VISIBLE);
        countdown = 60;
        countdownHandler.sendEmptyMessage(0);
        getCodeView.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending ticks stops handleMessage from touching getCodeView after the activity
        // is gone.
        countdownHandler.removeMessages(0);
        countdownHandler = null;
    }


    /**
     * Re-enables getCodeView so the user can ask for a code again.
     */
    final void onCodeSendFailed() {
        UiUtils.showCenterToast(this, "验证码发送失败");
        getCodeView.setEnabled(true);
    }

    @Override
    protected void onFailure(int type, NetError error) {
        logger.debug("error:" + error.getErrorCode());
        switch (type) {
            case 100:
                handleError(error);
                break;
            case 101:
                onCodeSendFailed();
                break;
            case 102:
                dismissProgress();
                break;
            default:
                break;
        }
    }

    /**
     * Dismisses any progress dialog, stores a non-null shop detail into the saved user info, and
     * finishes; with null it only finishes.
     */
    void saveShopAndFinish(ShopDetailData shopBean){
        if(progressDialog != null){
            progressDialog.dismiss();
            progressDialog = null;
        }

        if(shopBean != null){
            FenvolinUserInfo userInfo = AuthorityUtils.getUserInfo(this);
            userInfo.shopBean = shopBean;
            AuthorityUtils.saveUserInfo(this, userInfo);
        }

        finish();
    }

    final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity. The analytics event is logged after submit returns,
        // whether or not validation let the request go out.
        if(v==submitButton){
            submit();
            AnalyticsHelper.logEvent(getString(R.string.reg_setpass));
        }else if(v == getCodeView){
            requestVerifyCode();
        }
    }
}
