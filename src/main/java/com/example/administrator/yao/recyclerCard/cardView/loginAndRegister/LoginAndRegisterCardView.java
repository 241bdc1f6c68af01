/*
 * Drives a combined login and register screen held in one card, where two tabs switch which form
 * is visible. Each form sends phone number, password, verification code and user code to the
 * member endpoints through RequestServerManager. build looks up the views and routes every
 * tappable one to onClick. onClick validates input, locks the pressed control and calls one of
 * three request methods. Each request method shows the host activity's loading dialog, and its
 * callbacks unlock the control. A successful login or registration stores the returned user as
 * JSON in shared preferences, sets it on App and returns to MainActivity.
 */
package com.example.administrator.yao.recyclerCard.cardView.loginAndRegister;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.util.AbSharedUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.yao.R;
import com.example.administrator.yao.activity.LoginAndRegisterActivity;
import com.example.administrator.yao.activity.MainActivity;
import com.example.administrator.yao.activity.ReSetPasswordOneActivity;
import com.example.administrator.yao.beans.UserBean;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.loginAndRegister.LoginAndRegisterCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

import java.util.Timer;
import java.util.TimerTask;

public class LoginAndRegisterCardView extends CardItemView<LoginAndRegisterCard> implements View.OnClickListener {
    private LinearLayout linearLayout_login;
    private LinearLayout linearLayout_register;
    private RelativeLayout relativeLayout_login_content;
    private RelativeLayout relativeLayout_register_content;
    private TextView textView_login_text;
    private TextView textView_register_text;
    private TextView textView_login_reset;
    private TextView textView_register_reset;
    private EditText editText_login_num;
    private EditText editText_login_password;
    private EditText editText_register_num;
    private EditText editText_register_code;
    private EditText editText_register_password;
    private EditText editText_register_user_code;
    private Button button_login_button;
    private Button button_register_button;
    private ImageView imageView_back;
    private TextView textView_send;
    /**
     * The constructors store this context. It is used for toasts and for starting activities, and
     * TaskRegister casts it to LoginAndRegisterActivity, so this view must be hosted by that
     * activity.
     */
    private Context context;
    public LoginAndRegisterCardView(Context context) {
        super(context);
        this.context = context;
    }
    public LoginAndRegisterCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    public LoginAndRegisterCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }
    @Override
    public void build(LoginAndRegisterCard card) {
        super.build(card);
        // The views are looked up here rather than in the constructors, so every listener and
        // request method depends on build having run once.
        linearLayout_login = (LinearLayout) findViewById(R.id.linearLayout_login);
        linearLayout_register = (LinearLayout)findViewById(R.id.linearLayout_register);
        relativeLayout_login_content = (RelativeLayout)findViewById(R.id.relativeLayout_login_content);
        relativeLayout_register_content = (RelativeLayout)findViewById(R.id.relativeLayout_register_content);
        textView_login_text = (TextView)findViewById(R.id.textView_login_text);
        textView_register_text = (TextView)findViewById(R.id.textView_register_text);
        textView_login_reset = (TextView)findViewById(R.id.textView_login_reset);
        textView_register_reset = (TextView)findViewById(R.id.textView_register_reset);
        textView_send = (TextView)findViewById(R.id.textView_send);
        editText_login_num = (EditText)findViewById(R.id.editText_login_num);
        editText_login_password = (EditText)findViewById(R.id.editText_login_password);
        editText_register_code = (EditText)findViewById(R.id.editText_register_code);
        editText_register_num = (EditText)findViewById(R.id.editText_register_num);
        editText_register_password = (EditText)findViewById(R.id.editText_register_password);
        button_login_button = (Button) findViewById(R.id.button_login_button);
        button_register_button = (Button)findViewById(R.id.button_register_button);
        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        editText_register_user_code = (EditText) findViewById(R.id.editText_register_user_code);

        textView_register_text.setFocusable(false);
        textView_login_text.setFocusable(false);
        // Each listener is this view itself, so every tap lands in the single switch in onClick,
        // keyed by view id.
        textView_register_reset.setOnClickListener(this);
        imageView_back.setOnClickListener(this);
        linearLayout_register.setOnClickListener(this);
        linearLayout_login.setOnClickListener(this);
        button_login_button.setOnClickListener(this);
        button_register_button.setOnClickListener(this);
        textView_send.setOnClickListener(this);
        textView_login_reset.setOnClickListener(this);
        textView_register_text.setOnClickListener(this);
        imageView_back.setOnClickListener(this);
    }
    private Timer timer;
   private TimerTask task;
    /**
     * Length in milliseconds of the resend lock: 180000 ms is 180 seconds.
     */
    private int sendTime = 180000;
    /**
     * Asks the server for a verification code for phoneNum. The caller has already made the send
     * label unclickable. On success it stays locked for sendTime while a countdown shows the
     * seconds left; on failure it is unlocked at once and the server's message is shown.
     */
    protected void TaskSendCode(String phoneNum) {
        ((LoginAndRegisterActivity)getContext()).showLoadingDialog();
        // The action query appears twice: once appended to the root URL, and once passed to
        // getRequestParams together with the phone number.
        RequestServerManager.getInstance().handleMethod((LoginAndRegisterActivity) this.getContext(), null, null, false, Constant.getRootUrl() + "app=member&act=register&step=verify", "register", RequestServerManager.getInstance().getRequestParams("app=member&act=register&step=verify", phoneNum),BaseResponse.class,new ICallBackForRequestServer<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseBean) {
                textView_send.setClickable(false);
                // Ticks every 1000 ms. Each tick shows whole seconds left by integer division; for
                // example, 179400 ms left shows 179. onFinish restores the label text and
                // clickability.
                CountDownTimer countDownTimer = new CountDownTimer(sendTime,1000){
                    @Override
                    public void onTick(long millisUntilFinished) {
                        textView_send.setText((millisUntilFinished/1000)+"秒后重发");
                    }
                    @Override
                    public void onFinish() {
                        textView_send.setClickable(true);
                        textView_send.setText(R.string.send_codo);
                    }
                };
                countDownTimer.start();
            }
            @Override
            public void onFail(int type, String errorMsg, String json) {
                // The label is made clickable again so the user can retry right away.
                Toast.makeText(context,errorMsg,Toast.LENGTH_LONG).show();
                textView_send.setClickable(true);
            }
        });
    }
    //登录
    protected void TaskLogin(String phoneNum, String password) {
        ((LoginAndRegisterActivity)getContext()).showLoadingDialog();
        // Sends phone number and password to the login action. Both callbacks make the login
        // button clickable again, undoing the lock set in onClick.
        RequestServerManager.getInstance().handleMethod((LoginAndRegisterActivity) this.getContext(), null, null, false, Constant.getRootUrl() + "app=member&act=login", "login", RequestServerManager.getInstance().getRequestParams("app=member&act=login", phoneNum,password),BaseResponse.class,new ICallBackForRequestServer<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseBean) {
                button_login_button.setClickable(true);
                // Expects retval to be a fastjson JSONObject. Any other type throws
                // ClassCastException, and a null value throws NullPointerException at toString.
                JSONObject jsonObject = (JSONObject)baseBean.getRetval();
                UserBean userBean = JSON.parseObject(jsonObject.toString(),UserBean.class);
                // Persists the user as a JSON string under the key user_bean and also sets it on
                // App, so the stored and in-memory copies both reflect this login.
                AbSharedUtil.putString(App.getInstance().getApplicationContext(),"user_bean",JSON.toJSONString(userBean));
                App.getInstance().setUserBean(userBean);
                Intent intent = new Intent(context, MainActivity.class);
                // If a MainActivity is already in the task, CLEAR_TOP finishes the activities
                // above it, including this screen, and brings it forward.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
            @Override
            public void onFail(int type, String errorMsg, String json) {
                button_login_button.setClickable(true);
                Toast.makeText(context,errorMsg,Toast.LENGTH_LONG).show();
            }
        });
    }
    //注册
    protected void TaskRegister(String phoneNum, String password, String code,String user_code) {
        ((LoginAndRegisterActivity)context).showLoadingDialog();
        // Sends phone, password, verification code and user code to the register step. onClick
        // disabled the register button with setEnabled, and both callbacks re-enable it.
        RequestServerManager.getInstance().handleMethod((LoginAndRegisterActivity) context, null, null, false, Constant.getRootUrl() + "app=member&act=register&step=register", "register", RequestServerManager.getInstance().getRequestParams("app=member&act=register&step=register", phoneNum,password,code,user_code),BaseResponse.class,new ICallBackForRequestServer<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseBean) {
                button_register_button.setEnabled(true);
                // Shows the server's message using the application context, then stores and sets
                // the user in the same way as login.
                Toast.makeText(App.getInstance().getApplicationContext(),baseBean.getMsg(),Toast.LENGTH_LONG).show();
                JSONObject jsonObject = (JSONObject)baseBean.getRetval();
                UserBean userBean = JSON.parseObject(jsonObject.toString(),UserBean.class);
                AbSharedUtil.putString(App.getInstance().getApplicationContext(),"user_bean",JSON.toJSONString(userBean));
                App.getInstance().setUserBean(userBean);
                Intent intent = new Intent(context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }

            @Override
            public void onFail(int type, String errorMsg, String json) {
                Toast.makeText(App.getInstance().getApplicationContext(),errorMsg,Toast.LENGTH_LONG).show();
                button_register_button.setEnabled(true);
            }
        });
    }
    @Override
    public void onClick(View view) {
        // Dispatches by view id; each case ends in break, so at most one action runs per tap.
        switch (view.getId()){
            // The back image closes the host activity, which requires the context to be an
            // Activity.
            case R.id.imageView_back:
                ((Activity)getContext()).finish();
                break;
            // The login tab and the login label behave alike: they highlight the login side, show
            // the login form and hide the register form.
            case R.id.linearLayout_login:
                linearLayout_login.setBackgroundResource(R.drawable.login_button_white_bg_left);
                linearLayout_register.setBackgroundResource(R.drawable.login_button_green_bg_right);
                textView_login_text.setTextColor(getResources().getColor(R.color.green));
                textView_register_text.setTextColor(getResources().getColor(R.color.white));
                relativeLayout_login_content.setVisibility(View.VISIBLE);
                relativeLayout_register_content.setVisibility(View.GONE);
                break;
            case R.id.textView_login_text:
                linearLayout_login.setBackgroundResource(R.drawable.login_button_white_bg_left);
                linearLayout_register.setBackgroundResource(R.drawable.login_button_green_bg_right);
                textView_login_text.setTextColor(getResources().getColor(R.color.green));
                textView_register_text.setTextColor(getResources().getColor(R.color.white));
                relativeLayout_login_content.setVisibility(View.VISIBLE);
                relativeLayout_register_content.setVisibility(View.GONE);
                break;
            // The register tab and the register label mirror the login case: the register side is
            // highlighted and only the register form is visible.
            case R.id.linearLayout_register:
                linearLayout_login.setBackgroundResource(R.drawable.login_button_green_bg_left);
                linearLayout_register.setBackgroundResource(R.drawable.login_button_while_bg_right);
                textView_login_text.setTextColor(getResources().getColor(R.color.white));
                textView_register_text.setTextColor(getResources().getColor(R.color.green));
                relativeLayout_login_content.setVisibility(View.GONE);
                relativeLayout_register_content.setVisibility(View.VISIBLE);
                break;
            case R.id.textView_register_text:
                linearLayout_login.setBackgroundResource(R.drawable.login_button_green_bg_left);
                linearLayout_register.setBackgroundResource(R.drawable.login_button_while_bg_right);
                textView_login_text.setTextColor(getResources().getColor(R.color.white));
                textView_register_text.setTextColor(getResources().getColor(R.color.green));
                relativeLayout_login_content.setVisibility(View.GONE);
                relativeLayout_register_content.setVisibility(View.VISIBLE);
                break;
            case R.id.button_login_button:{
                // The login request goes out only when the phone number field is non-empty. The
                // button is made unclickable straight after the call, so repeated taps send no
                // second login while one is pending.
                if (editText_login_num.getText()==null||editText_login_num.getText().toString().equals("")) {
                    Toast.makeText(getContext(),"手机号/密码 不能为空",Toast.LENGTH_LONG).show();
                }else{
                    TaskLogin(editText_login_num.getText().toString(),editText_login_password.getText().toString());
                    button_login_button.setClickable(false);
                }
            }
            break;
            case R.id.textView_login_reset:
                // Both reset links open the same password reset screen.
                Intent intent = new Intent(context, ReSetPasswordOneActivity.class);
                context.startActivity(intent);
                break;
            case R.id.textView_send:
                // Locks the send label before the request starts. TaskSendCode's callbacks either
                // keep it locked through the countdown or unlock it on failure.
                if (editText_register_num.getText()==null||editText_register_num.getText().toString().equals("")) {
                    Toast.makeText(getContext(),"手机号码不能为空",Toast.LENGTH_LONG).show();
                }else{
                    textView_send.setClickable(false);
                    TaskSendCode(editText_register_num.getText().toString());
                }
                break;
            case R.id.button_register_button:
                // Phone, password and verification code must all be non-empty to register. The
                // user code field is passed along whether or not it has text.
                if (editText_register_num.getText().toString()==null||editText_register_num.getText().toString().equals("")||
                        editText_register_password.getText().toString()==null||editText_register_password.getText().toString().equals("")||
                        editText_register_code.getText().toString()==null||editText_register_code.getText().toString().equals("")) {
                    Toast.makeText(getContext(),"手机号/密码/验证码 不能为空",Toast.LENGTH_LONG).show();
                }else{
                    TaskRegister(editText_register_num.getText().toString(),editText_register_password.getText().toString(),editText_register_code.getText().toString(),editText_register_user_code.getText().toString());
                    button_register_button.setEnabled(false);
                }
                break;
            // Same target as textView_login_reset.
            case R.id.textView_register_reset:
                Intent intent1 = new Intent(context, ReSetPasswordOneActivity.class);
                context.startActivity(intent1);
                break;
            default:
                break;
        }
    }

}
