/*
 * Shows one health-article card with its title, time, description and a small square logo. Tapping
 * the card opens WebActivity for that article. build stores the HealthInfo, fills the views, sizes
 * and loads the logo, and installs the click listener last. That listener passes the article id
 * and title to the next screen.
 */
package com.example.administrator.yao.recyclerCard.cardView.hospital;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ImageUtil;
import com.example.administrator.yao.activity.WebActivity;
import com.example.administrator.yao.beans.HealthInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.hospital.HealthCard;

public class HealthCardView extends CardItemView<HealthCard> implements View.OnClickListener{
    private ImageView imageView_logo;
    private TextView textView_title;
    private TextView textView_time;
    private TextView textView_content;

    private Context context;
    public HealthCardView(Context context) {
        super(context);
        this.context = context;
    }
    public HealthCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    public HealthCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }
    private HealthInfo healthInfo;
    @Override
    public void build(HealthCard card) {
        super.build(card);
        // The anonymous listener set at the end of build replaces this registration, because a
        // View keeps only one OnClickListener. The class's own onClick is therefore not what runs
        // on a tap.
        setOnClickListener(this);
        healthInfo = card.getHealthInfo();
        textView_title = (TextView) findViewById(R.id.textView_title);
        textView_time = (TextView)findViewById(R.id.textView_time);
        imageView_logo = (ImageView)findViewById(R.id.imageView_logo);
        textView_content = (TextView)findViewById(R.id.textView_content);
        textView_title.setText(healthInfo.getTitle());
        textView_time.setText(healthInfo.getAdd_time());
        textView_content.setText(healthInfo.getDescription());
        ViewGroup.LayoutParams layoutParams = imageView_logo.getLayoutParams();
        // Makes the logo a square one sixth of the screen width. For example, 1080 / 6 = 180 px
        // per side; integer division drops any remainder.
        layoutParams.width=App.getInstance().screenWidth/6;
        layoutParams.height=App.getInstance().screenWidth/6;
        imageView_logo.setLayoutParams(layoutParams);
        imageView_logo.setTag("NotScale");
        App.displayImageHttpOrFile(healthInfo.getLogo(), imageView_logo, ImageUtil.OptionsNormal());
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebActivity.class);
                // WebActivity receives the article id under the key id and the title under the key
                // title.
                intent.putExtra("id",healthInfo.getArticle_id());
                intent.putExtra("title",healthInfo.getTitle());
                context.startActivity(intent);
            }
        });

    }
    /**
     * Left empty; taps are handled by the listener installed at the end of build.
     */
    @Override
    public void onClick(View view) {
    }

}
