/*
 * Handles the second step of a password reset: the card shows two password fields and a submit
 * button. A tap checks that both fields are filled, then sends the phone number carried by the
 * card and both entries to the reset endpoint. It also disables the button until the server
 * answers. On success it opens the login screen and closes the hosting activity; on failure it
 * re-enables the button and shows the message it gets.
 */
package com.example.administrator.yao.recyclerCard.cardView.reSetPasswordTwo;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.activity.LoginAndRegisterActivity;
import com.example.administrator.yao.activity.ReSetPasswordTwoActivity;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.reSetPasswordTwo.ReSetPasswordTwoCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

public class ReSetPasswordTwoCardView extends CardItemView<ReSetPasswordTwoCard> implements View.OnClickListener{

    private String     phone_number;
    /**
     * Cast to ReSetPasswordTwoActivity both for the request and to finish the screen. This view
     * must therefore be created with that activity as its context, or a ClassCastException
     * follows.
     */
    private Context    context;
    private EditText   editText_password1,editText_password2;
    private TextView   textView_button;

    public ReSetPasswordTwoCardView(Context context) {
        super(context);
        this.context = context;
    }

    public ReSetPasswordTwoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ReSetPasswordTwoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void build(final ReSetPasswordTwoCard card) {
        super.build(card);

        editText_password1 = (EditText)findViewById(R.id.editText_password1);
        editText_password2 = (EditText)findViewById(R.id.editText_password2);
        textView_button    = (TextView)findViewById(R.id.textView_button);
        // The view handles the click itself and dispatches by id in onClick.
        textView_button.setOnClickListener(this);

    }

    /**
     * 功能:第二步：设置重设密码。
     * 参数:手机号码，第一次密码，第二次密码。
     * 返回值:void
     */

    protected void TaskFindPwdTwo( String phone_number,String pwd ,String pwd2) {
        // Posts to the reset step of the findPwd action under the root URL, tagged "findPwd". The
        // params are built from the same query string and the three values, and the reply is
        // parsed as BaseResponse.
        RequestServerManager.getInstance().handleMethod((ReSetPasswordTwoActivity)context, null, null, false,
                Constant.getRootUrl() +  "app=member&act=findPwd&step=reset", "findPwd",
                RequestServerManager.getInstance().getRequestParams("app=member&act=findPwd&step=reset", phone_number, pwd, pwd2),
                BaseResponse.class,
                new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // Re-enables the button that onClick disabled, before leaving the screen.
                        textView_button.setEnabled(true);
                        JSON.parseObject(result.getRetval().toString());
                        ToastUtil.showToast("重置密码成功！");
                        // Opens the login screen, then finishes the reset activity so it is not
                        // left on the back stack.
                        Intent intent = new Intent(context, LoginAndRegisterActivity.class);
                        context.startActivity(intent);
                        ((ReSetPasswordTwoActivity)context).finish();
                    }

                    @Override
                    public void onFail(int type,String msg, String json) {
                        // Turns the button back on so the user can correct the input and retry,
                        // and shows the msg passed to onFail as a long toast.
                        textView_button.setEnabled(true);
                        Toast.makeText(context,msg,Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.textView_button:
                // Only emptiness is checked here; the two entries are not compared, and both are
                // sent to the server.
                if(poseJudge()){
                    TaskFindPwdTwo(getCard().getPhone_number(),editText_password1.getText().toString(),editText_password2.getText().toString());
                    // Disabling the button blocks repeated submissions while the request is
                    // pending; each of the two callbacks turns it back on.
                    textView_button.setEnabled(false);
                }else{
                    ToastUtil.showToast("\ufffd\ufffd\ufffd\ubcbb\ufffd\ufffd\u03aa\ufffd\ufffd");
                }
                break;
        }
    }

    /**
     * Returns true only when both fields hold non-empty text; a field with only spaces counts as
     * filled.
     */
    public boolean  poseJudge(){
        boolean flag=false;
        if(editText_password1.getText()!=null&&!editText_password1.getText().toString().equals("")
                &&editText_password2.getText()!=null&&!editText_password2.getText().toString().equals(""))
        {
            flag=true;
        }
        return flag;
    }
}
