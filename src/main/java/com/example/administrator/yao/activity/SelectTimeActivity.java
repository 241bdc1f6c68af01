/*
 * Lets the user choose a delivery time and returns it to the caller as the "time" extra with
 * RESULT_OK. The "type" extra picks the options: "1" shows a single head-store courier option, and
 * any other value shows a one-hour branch option plus a custom-time option. The custom-time option
 * opens SelectTimeDialog, and its result is passed straight back through onActivityResult.
 */
package com.example.administrator.yao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ab.util.AbViewUtil;
import com.example.administrator.yao.R;
import com.example.administrator.yao.control.SelectTimeDialog;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.card.AlphaCard;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.selectTime.SelectTimeCard;
import com.umeng.analytics.MobclickAgent;

//选择时间类型Activity
public class SelectTimeActivity extends GBaseActivity {

    private MaterialListView listview;

    /**
     * The "type" value that selects the head-store courier layout.
     */
    private static final String HEAD = "1";
    private String time;
    private String type;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.template_materiallistview_layout);
        initView();
    }

    void initView() {
        setTopTitle("选择送货时间");
        listview = (MaterialListView) findViewById(R.id.material_listview);
        AlphaCard alphaCard1 = new AlphaCard(this);
        // Spacer cards: a 34-unit gap above the first option and a 1-unit divider between the two
        // branch options, both scaled by AbViewUtil for the screen.
        alphaCard1.setItemHeight(AbViewUtil.scaleValue(this, 34.0f));
        AlphaCard alphaCard2 = new AlphaCard(this);
        alphaCard2.setItemHeight(AbViewUtil.scaleValue(this, 1.0f));
        listview.add(alphaCard1);
        // The "type" extra must be present, because equals is called on it directly.
        type = getIntent().getStringExtra("type");
        if (type.equals(HEAD)) {
            SelectTimeCard selectTimeCard = new SelectTimeCard(SelectTimeActivity.this);
            selectTimeCard.setTitle("总店快递到家，24小时内送到家");
            selectTimeCard.setIsSelect(true);
            selectTimeCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                @Override
                public void onButtonPressedListener(View button, Card card) {
                    time = "快递到家";
                    Intent intent = new Intent();
                    intent.putExtra("time", time);
                    // Returns the fixed label for the chosen option and closes the screen at once.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            listview.add(selectTimeCard);
        } else {
            SelectTimeCard selectTimeCard1 = new SelectTimeCard(SelectTimeActivity.this);
            selectTimeCard1.setTitle("分店配送一小时内达");
            selectTimeCard1.setIsSelect(true);
            selectTimeCard1.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                @Override
                public void onButtonPressedListener(View button, Card card) {
                    time = "一小时内达";
                    Intent intent = new Intent();
                    intent.putExtra("time", time);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });

            SelectTimeCard selectTimeCard2 = new SelectTimeCard(SelectTimeActivity.this);
            selectTimeCard2.setTitle("分店配送，时间由你定（一小时外）");
            selectTimeCard2.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                @Override
                public void onButtonPressedListener(View button, Card card) {
                    // The chosen time comes back through onActivityResult rather than from this
                    // listener.
                    Intent intent = new Intent(SelectTimeActivity.this, SelectTimeDialog.class);
                    startActivityForResult(intent, 1);
                }
            });
            listview.add(selectTimeCard1);
            listview.add(alphaCard2);
            listview.add(selectTimeCard2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result that carries a non-null "time" is forwarded to the caller and
        // closes this screen; otherwise the screen stays open.
        if (resultCode == RESULT_OK) {
            time = data.getStringExtra("time");
            if (time != null) {
                Intent intent = new Intent();
                intent.putExtra("time", time);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName()); //统计页面
        MobclickAgent.onResume(this); //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName()); //统计页面
        MobclickAgent.onPause(this);//统计时长
    }

}
