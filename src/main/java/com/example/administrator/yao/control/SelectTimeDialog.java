/*
 * An activity that builds one SelectTimeCard per allowed hour in a MaterialListView and returns
 * the tapped card's title. The hours come from a Calendar stepped one hour at a time for 24 steps,
 * starting two hours from now.
 */
package com.example.administrator.yao.control;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.administrator.yao.R;
import com.example.administrator.yao.activity.GBaseActivity;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.selectTime.SelectTimeCard;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Delivery time picker shown as a dialog: the whole hours from 9:00 to 21:00 in the next day that
 * start more than an hour from now. A tap returns the time as "time" with RESULT_OK; back cancels.
 */
public class SelectTimeDialog extends GBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.template_materiallistview_layout);
        setTopTitle("选择送货时间");
        MaterialListView listView = (MaterialListView) findViewById(R.id.material_listview);
        OnButtonPressListener listener = new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
                Intent intent = new Intent();
                // The caller receives the formatted display text, not a timestamp.
                intent.putExtra("time", ((SelectTimeCard) card).getTitle());
                setResult(RESULT_OK, intent);
                finish();
            }
        };
        // Month, day and hour, with the minutes always written as 00, so the remaining minutes of
        // the starting hour are dropped.
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:00");
        Calendar calendar = Calendar.getInstance();
        // Starting two hours ahead and dropping the minutes means the first slot is at least an
        // hour away. At 10:59 the start is 12:59, shown as 12:00.
        calendar.add(Calendar.HOUR_OF_DAY, 2);
        // 24 steps cover a full day from the start. At 20:15 the start is 22:15, and the steps run
        // 22, 23, 0 … 21, which keeps 9 through 21 of the next day: 13 cards, each dated by the
        // calendar so the day rolls over.
        for (int i = 0; i < 24; i++) {
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            // Both ends are included, so 21:00 is the last slot offered.
            if (hour >= 9 && hour <= 21) {
                SelectTimeCard card = new SelectTimeCard(this);
                card.setTitle(format.format(calendar.getTime()));
                card.setOnNormalButtonPressedListener(listener);
                listView.add(card);
            }
            calendar.add(Calendar.HOUR_OF_DAY, 1);
        }
    }
}
