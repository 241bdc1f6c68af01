/*
 * Binds one user comment card: the commenter's name, time and text, plus an avatar. The avatar is
 * sized relative to the screen and loaded from a fixed image host joined with the comment's
 * portrait path. Child views are looked up again on every build, so a recycled view is refilled
 * entirely from the new card.
 */
package com.example.administrator.yao.recyclerCard.cardView.goodDetails;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ImageUtil;
import com.example.administrator.yao.beans.SaidInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.goodDetails.GoodDetailsUserSaidCard;

public class GoodDetailsUserSaidhCardView extends CardItemView<GoodDetailsUserSaidCard> implements View.OnClickListener {

    private Context context;

    private SaidInfo saidInfo;

    private RelativeLayout logo_button;

    private ImageView imageView_logo;

    private TextView textView_name;
    private TextView textView_time;
    private TextView textView_content;

    public GoodDetailsUserSaidhCardView(Context context) {
        super(context);
    }
    public GoodDetailsUserSaidhCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    public GoodDetailsUserSaidhCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void build(GoodDetailsUserSaidCard card) {
        super.build(card);
        // Every following call reads from this comment, so the card must carry one.
        saidInfo = card.getSaidInfo();

        logo_button = (RelativeLayout) findViewById(R.id.logo_button);
        imageView_logo = (ImageView) findViewById(R.id.imageView_logo);
        textView_name = (TextView) findViewById(R.id.textView_name);
        textView_time = (TextView) findViewById(R.id.textView_time);
        textView_content = (TextView) findViewById(R.id.textView_content);

        textView_name.setText(saidInfo.getUser_name());
        textView_time.setText(saidInfo.getTime());
        textView_content.setText(saidInfo.getContent());

        // The avatar's existing layout params are resized in place to a square one sixth of the
        // screen width, so 1080 px gives 180×180. The params are then reapplied so the change
        // takes effect.
        ViewGroup.LayoutParams params = imageView_logo.getLayoutParams();
        params.width = App.getInstance().screenWidth / 6;
        params.height = App.getInstance().screenWidth / 6;
        imageView_logo.setLayoutParams(params);
        imageView_logo.setTag("NotScale");
        // The portrait value is appended directly after the base URL, so it is treated as a path
        // under that host; the "NotScale" tag is the same one the header card puts on its
        // carousel.
        App.displayImageHttpOrFile("http://images.example/"+saidInfo.getPortrait(),  imageView_logo, ImageUtil.OptionsNormal());

    }

    @Override
    public void onClick(View v) {
    }
}
