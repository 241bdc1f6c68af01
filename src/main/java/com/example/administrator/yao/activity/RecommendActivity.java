/*
 * Loads the signed-in user's invitation code from the member recommend_code endpoint and shows it
 * in one RecommendCard. The activity also serves as that card's button listener. A successful
 * reply's retval is reparsed by fastjson into UserRecommendInfo, which the card keeps, and each
 * button press later reads the code back from the card. A failed request only shows the server's
 * message, so no card is added and none of its buttons exists.
 */
package com.example.administrator.yao.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.beans.UserRecommendInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.recommend.RecommendCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

/**
 * The user's invitation code: share sends its text to the system share sheet, code copies it.
 */
public class RecommendActivity extends GBaseActivity implements OnButtonPressListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.template_materiallistview_layout);
        setTopTitle("邀请有奖");
        // Declared final so the anonymous callback below can add the card to the list once the
        // reply arrives.
        final MaterialListView listView = (MaterialListView) findViewById(R.id.material_listview);
        // The action string is both appended to the root URL and passed to getRequestParams along
        // with the user's user_checked value, so the two must stay identical.
        RequestServerManager.getInstance().handleMethodGet(this, listView, null, false,
                Constant.getRootUrl() + "app=member&act=recommend_code", "recommend_code",
                RequestServerManager.getInstance().getRequestParams("app=member&act=recommend_code", App.getInstance().getUserBean().getUser_checked()),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        RecommendCard card = new RecommendCard(RecommendActivity.this);
                        // retval is turned back into JSON text with toString and parsed again, so
                        // whatever fastjson type it arrived as ends up as the bean's fields.
                        card.setUserRecommendInfo(JSON.parseObject(result.getRetval().toString(), UserRecommendInfo.class));
                        // Registering this activity means onButtonPressedListener below receives
                        // every button press on the card.
                        card.setOnNormalButtonPressedListener(RecommendActivity.this);
                        listView.add(card);
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }

    @Override
    public void onButtonPressedListener(View view, Card card) {
        // The code is read before branching because both the share branch and the copy branch need
        // it.
        String code = ((RecommendCard) card).getUserRecommendInfo().getCode();
        // Only textView_share shares. Any other view on the card falls through to the clipboard
        // branch and copies the code.
        if (view.getId() == R.id.textView_share) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, "邀请码：" + code);
            // createChooser shows the system picker every time instead of going straight to a
            // default app.
            startActivity(Intent.createChooser(intent, "分享邀请码"));
        } else {
            ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("code", code));
            ToastUtil.showToast("邀请码已复制");
        }
    }
}
