/*
 * Handles the password login screen. onLogin checks the inputs and builds a JSON parameter holding
 * the country-prefixed phone and two encoded forms of the password. It sends it as a LoginRequest
 * tagged with message type 101, and onSuccess and onFailure both dispatch on that type. On
 * success, handleLoginSuccess records the login, tells any caller waiting on a Messenger, runs a
 * follow-up chosen by the "message_from" extra, and logs into IM. When the user has a shop id it
 * waits for shop details before closing. loadingDialog is shared by these paths, and most of them
 * dismiss it and set it back to null so the next attempt creates a fresh one.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.dialog.LoadingDialog;
import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.haidai.request.LoginRequest;
import com.fenvolin.haidai.request.LoginResult;
import com.fenvolin.haidai.utils.AnalyticsHelper;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.CodecUtils;
import com.fenvolin.haidai.utils.JumpData;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.utils.WebViewLauncher;
import com.fenvolin.haidai.webview.WebViewActivity;
import com.fenvolin.lib.im.IMConstants;
import com.fenvolin.lib.im.ImClient;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.fenvolin.net.error.NetError;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.dynamic.DynamicData;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicLike;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;
import com.jalnelix.vap.globalbuy.model.user.ReqUserGetInfo;

import org.json.JSONObject;

public class MainAccountLoginActivity extends BaseActivity implements View.OnClickListener {
    private final static Logger2 logger = LoggerFactory2
            .getLogger("MainAccountLoginActivity");

    private Context context;
    TextView accountInput;
    TextView passwordInput;
    View clearButton;
    private Button registerButton;
    private Button loginButton;
    private TextView forgotPasswordView;
    private LoadingDialog loadingDialog = null;
    private ViewGroup rootView;

    /**
     * Wrapped in a Messenger and passed to the forgot-password screen, so that screen can send
     * messages back here.
     */
    private Handler loginCheckHandler = new LoginUserCheckHandler(this);
    private TextView countryNameView;
    private TextView countryCodeView;


    @Override
    protected String[] getExtraActions() {
        // Broadcast actions this screen subscribes to; onReceiveBroadcast gets them together with
        // the intent's action.
        return new String[] { "com.fenvolin.haitao.login_success", "com.fenvolin.haitao.logout_success" };
    }

    @Override
    protected void onReceiveBroadcast(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.fenvolin.haitao.login_success".equals(action)) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens, until a field is tapped.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.go_activity_account_login);
        context = this;
        rootView = (ViewGroup) findViewById(R.id.go_account_login_layout);

        accountInput = (EditText) findViewById(R.id.go_account_account);
        passwordInput = (EditText) findViewById(R.id.go_account_password);
        registerButton = (Button) findViewById(R.id.go_account_register);
        loginButton = (Button) findViewById(R.id.go_account_login);

        forgotPasswordView = (TextView) findViewById(R.id.go_account_forgot_password_tv);
        forgotPasswordView.setText(Html.fromHtml("<u>" + getString(R.string.go_account_forget_password) + "</u>"));
        clearButton = findViewById(R.id.go_clear_passwd_btn);
        countryNameView = (TextView) findViewById(R.id.go_coutry_display);
        countryCodeView = (TextView) findViewById(R.id.go_coutry_code);
        registerButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        forgotPasswordView.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        findViewById(R.id.go_coutry_container).setOnClickListener(this);
        // Limits the password field to 20 characters.
        passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        passwordInput.addTextChangedListener(new LoginTextWatcher(this));
        passwordInput.setOnFocusChangeListener(new LoginPasswordFocusListener(this));
        accountInput.setOnFocusChangeListener(new LoginPhoneFocusListener(this));
    }

    private void openRegister() {
        AuthorityUtils.startMobileInput(MainAccountLoginActivity.this);
        ClickTracker.trackClick("login_register");
    }


    /**
     * Empty account or password stops with a toast and sends nothing. Otherwise it sends the
     * request and shows a loading dialog if none exists, so repeated taps while a request is
     * pending don't stack dialogs.
     */
    private void onLogin() {
        CharSequence account = accountInput.getText();
        CharSequence password = passwordInput.getText();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            UiUtils.showCenterToast(context, "帐号和密码不能为空");
            return;
        }
        // Drops the first character of the shown country code and adds a dash. For example, a code
        // view showing "+1" gives "1-", and account "555" is sent as phone "1-555".
        String prefix = countryCodeView.getText().subSequence(1, countryCodeView.getText().length()) + "-";
        // Message type 101 links the reply to the 101 cases in onSuccess and onFailure.
        Message msg = handler.obtainMessage(101);
        LoginRequest request = new LoginRequest(context, msg);
        JSONObject param = new JSONObject();
        try {
            param.put("userID", AuthorityUtils.getUserId());
            param.put("phone", prefix + account.toString());
            // The password is sent twice, once through CodecUtils.encodeParam and once as
            // CodecUtils.saltedMd5 under "passwd2". A failure while filling the object is only
            // printed, and the request is still sent.
            param.put("passwd", CodecUtils.encodeParam(password.toString()));
            param.put("appid", getPackageName());
            param.put("uversion", "2");
            param.put("passwd2", CodecUtils.saltedMd5(password.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // only the keys are logged, the values hold the password
        logger.debug("LoginRequest param::" + param.names());
        request.addParam("param", param.toString());
        request.execute();
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.showWithMessage("正在登录……");
        }

        AnalyticsHelper.logEvent(
                getString(R.string.go_exhibition_login_by_password));
        ClickTracker.trackClick("login_login");
    }

    /**
     * An already logged-in user never sees this screen: it closes on every resume, for example
     * when coming back from another login path.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AuthorityUtils.isLoggedIn()) {
            if (loadingDialog != null)
                loadingDialog.dismiss();
            finish();
            return;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses the dialog but keeps the reference, so onLogin will not create a new one while
        // this reference is non-null.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    /**
     * The order of steps matters. The login is recorded and the caller notified first, then the
     * optional shop lookup, the follow-up action and the IM login. The final finish happens only
     * when there is no shop id, because otherwise onShopDetailLoaded or closeLogin closes the
     * screen.
     */
    private void handleLoginSuccess(LoginResult loginResult) {
        // Error code 0 makes finishWithResult register the login, with login source 4 and text
        // "default".
        finishWithResult(4, "default", 0);
        AuthorityUtils.saveCountryCode(this, countryCodeView.getText().toString());
        FenvolinUserInfo info = AuthorityUtils.getUserInfo(context);
        // A seller id longer than one character starts a shop details request; a missing or
        // one-character id skips it.
        if (info.wdUserID != null && info.wdUserID.length() > 1) {
            ReqUserGetInfo reqUserGetInfo = new ReqUserGetInfo();
            reqUserGetInfo.setSellerId(info.wdUserID);
            GlobalBuy.getUserService().getUserInfo(reqUserGetInfo, new ShopDetailLoginCallback(this, this));
        }

        // A missing "message_from" extra gives -1, which means no follow-up. The default branch
        // sits between other cases, but Java still matches each listed code first, so only
        // unlisted codes open WebViewActivity with the "url" and "title" extras. Codes 200 and 201
        // also log an analytics event.
        int messageType = getIntent().getIntExtra("message_from", -1);
        String externalUrl = getIntent()
                .getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        switch (messageType) {
            case -1:
                break;
            default:
                final Intent my = new Intent(context, WebViewActivity.class);
                if (messageType == 200) {
                    AnalyticsHelper.logEvent(
                            getString(R.string.go_exhibition_entercenter_from_tab1));
                } else if (messageType == 201) {
                    AnalyticsHelper.logEvent(
                            getString(R.string.go_exhibition_entercenter_from_tab3));
                }
                my.putExtra("url", externalUrl);
                my.putExtra("title", title);
                startActivity(my);
                break;
            case 202:
                WebViewLauncher.openCartPage(context);
                break;
            case 203:
                showToast("com.fenvolin.haitao.login_success_before_add_product_into_cart");
                break;
            case 300:
                showToast("com.fenvolin.haitao.login_success_before_collect_product");
                break;
            case 301:
                showToast("com.fenvolin.haitao.login_success_before_collect_shop");
                break;
            case 302:
                startActivity(new Intent(context, CollectProductActivity.class));
                break;
            case 303:
                startActivity(new Intent(context, CollectShopActivity.class));
                break;
            case 204:
                showToast("com.fenvolin.haitao.login_success_before_instant_buy_in_product_detail");
                break;
            case 205:
                showToast("com.fenvolin.haitao.login_success_before_instant_buy_in_live_detail");
                break;
            case 304:
                showToast("com.fenvolin.haitao.login_success_before_collect_shop_in_dynamic_list");
                break;
            case 305:
                showToast("com.fenvolin.haitao.login_success_before_collect_shop_in_dynamic_detail");
                break;
            case 306:
                showToast("com.fenvolin.haitao.login_success_before_collect_shop_in_topic_detail");
                break;
            case 307:
                showToast("com.fenvolin.haitao.login_success_before_collect_shop_in_shop_searched");
                break;
            case 308:
                showToast("com.fenvolin.haitao.login_success_before_collect_product_in_live_detail");
                break;
            case 309:
                showToast("com.fenvolin.haitao.login_success_before_collect_topic_in_topic_detail");
                break;
            case 310:
                // Repeats the like on the dynamic item passed as the "dynamic_bean" extra, using
                // its seller id, dynamic id and request id; the result of the call is ignored.
                DynamicData dynamicBean = (DynamicData) getIntent().getSerializableExtra("dynamic_bean");
                ReqDynamicLike reqDynamicLike = new ReqDynamicLike();
                reqDynamicLike.setSellerID(dynamicBean.sellerId);
                reqDynamicLike.setDynamicID(dynamicBean.dynamicId);
                reqDynamicLike.setReqID(dynamicBean.reqID);
                GlobalBuy.getDynamicService().likeDynamic(reqDynamicLike, new IgnoreResultCallback(this, this));
                break;
        }

        FenvolinUserInfo userInfo = AuthorityUtils.getUserInfo(this);
        // Users whose shop is in daigou log into IM as sellers, all others as buyers, using the
        // stored userID and kduss.
        IMConstants.LoginUserType loginUserType = userInfo.shopIsInDaigou ? IMConstants.LoginUserType.USER_TYPE_SELLER : IMConstants.LoginUserType.USER_TYPE_BUYERS;
        ImClient.getInstance().login(this, loginUserType, userInfo.userID, userInfo.kduss, false);
        if (info.wdUserID == null || info.wdUserID.length() < 1) finish();
    }

    /**
     * Maps server error codes to dialogs: 1 means the account was not found and 2 means a wrong
     * password. Code 11 shows a network toast, while 3, 4 and any other code show the generic
     * failure dialog.
     */
    private void handleLoginError(NetError error) {
        logger.warn("login error:" + error.toString());
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        switch (error.getErrorCode()) {
            case 1:
                showAccountNotFound();
                break;
            case 2:
                showWrongPassword();
                break;
            case 3:
                showLoginFailed();
                break;
            case 4:
                showLoginFailed();
                break;
            case 11:
                UiUtils.showCenterToast(context, "无法连接到网络，请检查后再试");
                break;
            default:
                showLoginFailed();
                break;
        }

    }

    /**
     * Clears the loading dialog, stores shopBean in the saved user info when it is not null, and
     * closes the screen in both cases.
     */
    void onShopDetailLoaded(ShopDetailData shopBean) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (shopBean != null) {
            FenvolinUserInfo userInfo = AuthorityUtils.getUserInfo(context);
            userInfo.shopBean = shopBean;
            AuthorityUtils.saveUserInfo(context, userInfo);
        }
        finish();
    }

    final void closeLogin() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        finish();
    }

    private void showAccountNotFound() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle("提示");
        dialog.setMessage("用户名不存在，请重新输入，或快捷注册登录 ");
        dialog.create().show();
    }

    private void showWrongPassword() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle("提示");
        dialog.setMessage("您输入的账号或者密码不正确，请重新输入或快捷注册登录");
        dialog.create().show();
    }

    private void showLoginFailed() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle("提示");
        dialog.setMessage("登录失败，请稍候重试");
        dialog.create().show();
    }

    @Override
    protected void onSuccess(int type, Object data) {
        switch (type) {
            case 101:
                if (data != null) {
                    handleLoginSuccess((LoginResult) data);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onFailure(int type, NetError error) {
        // The dialog is dismissed here before dispatching, so handleLoginError later finds it
        // already null. Type 102 closes the screen, and any other type only clears the dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        switch (type) {
            case 101:
                handleLoginError(error);
                break;
            case 102:
                closeLogin();
                break;
        }
    }

    @Override
    protected boolean isLoggedInFeature() {
        return false;
    }

    private void openForgotPassword() {
        Intent reset = new Intent(context, InputMobileNumberActivity.class);
        reset.putExtra("handler", new Messenger(loginCheckHandler));
        startActivity(reset);
        ClickTracker.trackClick("login_forgetpassword");
    }

    /**
     * Only broadcasts the given action through UiUtils.sendBroadcast; the receivers decide what to
     * show.
     */
    private void showToast(String action) {
        UiUtils.sendBroadcast(context, action);
    }

    /**
     * Error code 0 records the login through AuthorityUtils.onLogin. If the caller passed a
     * Messenger under "handle", it gets a Message whose what is the "messageType" extra (-1 when
     * absent), carrying the code, the text and the "data" extra, and the screen closes. A failure
     * to send is only logged. Without a Messenger the screen stays open here.
     */
    private void finishWithResult(int loginFrom, String closeLogin, int errorCode) {
        if (errorCode == 0) {
            AuthorityUtils.onLogin(context, closeLogin);
        }
        Messenger mainResultHandler = (Messenger) getIntent().getParcelableExtra("handle");
        if (mainResultHandler != null) {
            JumpData jumpData = new JumpData();
            jumpData.type = errorCode;
            jumpData.text = closeLogin;
            jumpData.payload = getIntent().getSerializableExtra("data");
            Message message = new Message();
            message.what = getIntent().getIntExtra("messageType", -1);
            message.obj = jumpData;
            try {
                mainResultHandler.send(message);
            } catch (Exception e) {
                logger.error("set main account callback error", e);
            }
            super.finish();
        }
    }

    /**
     * Removes the root layout's child views once the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rootView != null) {
            rootView.removeAllViews();
        }
    }

    public void selectCountry(View view) {
        startActivityForResult(new Intent(context, SelectCountryActivity.class), 200);
    }

    /**
     * Request 200 with result 201 copies the chosen country code and name into the form. Any other
     * request code finishes the login, as in handleLoginSuccess, but only when a stored user with
     * a userID exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.debug("requestCode:" + requestCode + ", resultCode:" + resultCode);
        if (requestCode == 200) {
            if (resultCode == 201) {
                countryCodeView.setText(data.getStringExtra("code"));
                countryNameView.setText(data.getStringExtra("country"));
            }
        } else {
            FenvolinUserInfo userInfo = AuthorityUtils.getUserInfo(context);
            if (userInfo == null || TextUtils.isEmpty(userInfo.userID)) {
                return;
            }
            finishWithResult(4, "default", 0);
        }
    }

    /**
     * Dispatches on the view id for register, login, forgot password, clearing the password field,
     * and opening the country picker.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.go_account_register) {
            openRegister();
        } else if (id == R.id.go_account_login) {
            onLogin();
        } else if (id == R.id.go_account_forgot_password_tv) {
            openForgotPassword();
        } else if (id == R.id.go_clear_passwd_btn) {
            passwordInput.setText("");
        } else if (R.id.go_coutry_container == id) {
            selectCountry(v);
        }
    }
}
