/*
 * Lets the user type a review for one goods item and posts it to the member add_said endpoint.
 * onClick checks the trimmed text: empty input only shows a toast, otherwise TaskAddSaid shows the
 * loading dialog and sends the text, the goods_id extra and the user's user_checked value. On
 * success the screen returns RESULT_OK and closes. On failure it stays open with the typed text
 * intact, so sending again is possible.
 */
package com.example.administrator.yao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

/**
 * Writes a review of the goods "goods_id"; RESULT_OK once it is sent.
 */
public class UserSaidActivity extends GBaseActivity {
    /**
     * Kept as a field because onClick reads it long after onCreate has returned.
     */
    private EditText editText_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_user_said);
        setTopTitle("发表评价");
        editText_content = (EditText) findViewById(R.id.editText_content);
        // Registering this activity as the listener routes the send button to onClick below.
        findViewById(R.id.textView_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Called first on every click, so the base class's own click handling still runs.
        super.onClick(v);
        if (v.getId() == R.id.textView_send) {
            // Trimmed before the check, so input made only of spaces, such as "   ", ends up with
            // length 0 and gets the toast instead of being sent.
            String content = editText_content.getText().toString().trim();
            if (content.length() == 0) {
                ToastUtil.showToast("请输入评价内容");
            } else {
                TaskAddSaid(content);
            }
        }
    }

    private void TaskAddSaid(String content) {
        showLoadingDialog();
        // The argument order after the action string is content, goods_id, user_checked.
        RequestServerManager.getInstance().handleMethod(this, null, null, false,
                Constant.getRootUrl() + "app=member&act=add_said", "add_said",
                RequestServerManager.getInstance().getRequestParams("app=member&act=add_said", content,
                        getIntent().getStringExtra("goods_id"), App.getInstance().getUserBean().getUser_checked()),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        // On failure the activity stays open with the text kept, so the user can
                        // press send again.
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }
}
