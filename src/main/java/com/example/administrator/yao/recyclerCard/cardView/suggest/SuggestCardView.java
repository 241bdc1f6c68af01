/*
 * Builds a feedback form card: `build` looks up the contact field, the suggestion field, a counter
 * and a submit control, sets this view as the submit click handler, and refreshes the counter
 * whenever the suggestion text changes. On a click, `judge` checks that both fields hold text. If
 * so, `TaskSubmitSuggest` sends the contact, the content and the current user's `user_checked`
 * value through `RequestServerManager`. On success it shows a toast and closes the screen; on
 * failure it shows the returned message. Both the request and the success path cast the stored
 * context to `SuggestActivity`, so this card only works inside that activity.
 */
package com.example.administrator.yao.recyclerCard.cardView.suggest;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.activity.SuggestActivity;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.suggest.SuggestCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

public class SuggestCardView extends CardItemView<SuggestCard> implements View.OnClickListener {

    private EditText editText_info,editText_suggest;
    private TextView textView_num,button_submit;
    /**
     * Kept from whichever constructor ran, because `TaskSubmitSuggest` and its success callback
     * cast it to `SuggestActivity`.
     */
    private Context context;

    public SuggestCardView(Context context) {
        super(context);
        this.context=context;
    }

    public SuggestCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public SuggestCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
    }

    @Override
    public void build(SuggestCard card) {
        super.build(card);
        editText_info= (EditText) findViewById(R.id.editText_info);
        editText_suggest= (EditText) findViewById(R.id.editText_suggest);
        textView_num= (TextView) findViewById(R.id.textView_num);
        button_submit= (TextView) findViewById(R.id.button_submit);

        // The card itself handles the click, so every submit goes through `onClick` and its
        // `judge` check.
        button_submit.setOnClickListener(this);

        editText_suggest.addTextChangedListener(new TextWatcher() {
            // Holds the sequence passed to `beforeTextChanged`, and `afterTextChanged` reads its
            // length for the counter.
            private CharSequence temp;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                temp = s;
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                Log.i("count--->>>",""+count);
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Writes the length followed by "/100", so a 12-character sequence shows "12/100".
                textView_num.setText(temp.length()+"/100");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(judge()){
            // `getUserBean()` is dereferenced here with no null check, so a signed-in user is
            // expected before this card is used.
            TaskSubmitSuggest(editText_info.getText().toString(), editText_suggest.getText().toString(), App.getInstance().getUserBean().getUser_checked());
        }else{
            ToastUtil.showToast("联系方法/建议内容不能为空");
        }
    }

    /**
     * The same action string builds both the URL and the request parameters, followed by contact,
     * content and `user_checked` in that order.
     */
    protected void TaskSubmitSuggest(String contact,
                                     String content,
                                     String user_checked) {
        //提交反馈
        RequestServerManager.getInstance().handleMethod((SuggestActivity)context,null,null,false, Constant.getRootUrl()+"app=member&act=add_reply","add_reply",
                RequestServerManager.getInstance().getRequestParams("app=member&act=add_reply",contact,content,user_checked),
                BaseResponse.class,new ICallBackForRequestServer<BaseResponse>(){

                    @Override
                    public void onSuccess(BaseResponse result) {
                        ToastUtil.showToast("建议提交成功！");
                        ((SuggestActivity)context).finish();
                    }

                    // On failure the message is shown, and the screen stays open with the entered
                    // text.
                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }

    /**
     * Both fields pass only when their text is non-null and not equal to "". Text made only of
     * spaces, such as " ", still counts as filled in.
     */
    private boolean judge(){
        boolean flag = false;
        if(editText_info.getText()!=null&&!editText_info.getText().toString().equals("")&&
                editText_suggest.getText()!=null&& !editText_suggest.getText().toString().equals("")){
            flag = true;
        }
        return flag;
    }

}
