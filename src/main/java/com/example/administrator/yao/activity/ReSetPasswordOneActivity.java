/*
 * The first step of a password reset, with two buttons sharing one onClick. "Send" needs the phone
 * and calls the findPwd verify step with no code. "Next" needs both phone and code and calls the
 * validate step. Both run through TaskFindPwd, which shows the loading dialog and uses the action
 * string both as the URL suffix and as the first parameter. Only a successful validate moves on:
 * it opens the second step with the phone number and closes this screen.
 */
package com.example.administrator.yao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

/**
 * First reset step: the code sent to the phone is checked, then ReSetPasswordTwoActivity follows.
 */
public class ReSetPasswordOneActivity extends GBaseActivity {
    /**
     * Read on every click; neither field is checked beyond being empty.
     */
    private EditText editText_phone, editText_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_reset_password_one);
        setTopTitle("找回密码");
        editText_phone = (EditText) findViewById(R.id.editText_phone);
        editText_code = (EditText) findViewById(R.id.editText_code);
        findViewById(R.id.textView_send).setOnClickListener(this);
        findViewById(R.id.textView_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Keeps the base back-button handling before this screen's own buttons are checked.
        super.onClick(v);
        // Both fields are read on each click, even for the send button, which uses only the phone.
        String phone = editText_phone.getText().toString();
        String code = editText_code.getText().toString();
        switch (v.getId()) {
            case R.id.textView_send:
                // Only an empty string is refused, so a phone made of spaces is still sent.
                if (phone.equals("")) {
                    ToastUtil.showToast("手机号码不能为空");
                } else {
                    // The verify step sends a null code, because no code exists yet.
                    TaskFindPwd("app=member&act=findPwd&step=verify", phone, null);
                }
                break;
            case R.id.textView_next:
                if (phone.equals("") || code.equals("")) {
                    ToastUtil.showToast("手机号/验证码 不能为空");
                } else {
                    TaskFindPwd("app=member&act=findPwd&step=validate", phone, code);
                }
                break;
        }
    }

    private void TaskFindPwd(final String action, final String phone, String code) {
        showLoadingDialog();
        // Both steps share the tag "findPwd" and the same callback; action picks both the URL and
        // the parameter set.
        RequestServerManager.getInstance().handleMethod(this, null, null, false, Constant.getRootUrl() + action, "findPwd",
                RequestServerManager.getInstance().getRequestParams(action, phone, code),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        ToastUtil.showToast(result.getMsg());
                        // Tells the two steps apart by the action's ending; a successful verify
                        // only shows the server's message.
                        if (action.endsWith("validate")) {
                            Intent intent = new Intent(ReSetPasswordOneActivity.this, ReSetPasswordTwoActivity.class);
                            // Step two gets the phone number under "phone_number".
                            intent.putExtra("phone_number", phone);
                            startActivity(intent);
                            // Finished so that going back from step two does not land on this
                            // screen again.
                            finish();
                        }
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }
}
