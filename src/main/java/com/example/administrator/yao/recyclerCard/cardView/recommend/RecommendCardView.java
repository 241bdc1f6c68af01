/*
 * Renders the referral card. build loads the recommendation header image and description text from
 * the card's UserRecommendInfo and prints the user's invite code under a label. It also wires the
 * share and code buttons, which both forward to the same listener on the card, passing along the
 * tapped view and the card.
 */
package com.example.administrator.yao.recyclerCard.cardView.recommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ImageUtil;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.recommend.RecommendCard;

public class RecommendCardView extends CardItemView<RecommendCard> {

    private Context context;
    private ImageView imageView_recommend_head,imageView_recommend_text_bg;
    private TextView  textView_share,textView_code,textView_text,textView_user_code;

    public RecommendCardView(Context context) {
        super(context);
        this.context = context;
    }

    public RecommendCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RecommendCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void build(final RecommendCard card) {
        super.build(card);

        textView_share = (TextView)findViewById(R.id.textView_share);
        textView_code  = (TextView)findViewById(R.id.textView_code);
        textView_user_code = (TextView)findViewById(R.id.textView_user_code);
        imageView_recommend_head = (ImageView)findViewById(R.id.imageView_recommend_head);
        imageView_recommend_text_bg = (ImageView)findViewById(R.id.imageView_recommend_text_bg);
        textView_text = (TextView)findViewById(R.id.textView_text);

        // Every link from getUserRecommendInfo down to each setting value must be non-null, since
        // any missing link throws here. The image and the text come from separate setting entries
        // of the description.
        App.displayImageHttpOrFile(card.getUserRecommendInfo().getRecommend_desc().getRecommend_img().getSetting_value(),imageView_recommend_head, ImageUtil.OptionsNormal());
        // The code is appended after a fixed invite-code label, so a code of A1 shows as the label
        // followed by A1.
        textView_user_code.setText("邀请码："+card.getUserRecommendInfo().getCode());
        textView_text.setText(card.getUserRecommendInfo().getRecommend_desc().getRecommend_text().getSetting_value());

        // Share and code taps call the same card listener with the same card; only the view
        // argument distinguishes which button was pressed.
        textView_share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(view,card);
            }
        });

        textView_code.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(view,card);
            }
        });
    }
}
