/*
 * Draws one coupon row for choosing a coupon. `build` takes the `CouponInfo` from the card and
 * fills the amount, name, description and due-time texts. It loads the background drawable through
 * `App.imageLoader` and colours the amount and its symbol light blue. It then shows a selected or
 * unselected marker according to `card.isSelect()`. A click anywhere on the row is passed to the
 * card's listener along with this view and the card, so changing the selection is left to that
 * listener.
 */
package com.example.administrator.yao.recyclerCard.cardView.useCoupon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ImageUtil;
import com.example.administrator.yao.beans.CouponInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.useCoupon.UseCouponItemCard;

public class UseCouponItemtCardView extends CardItemView<UseCouponItemCard> {

    /**
     * Taken from the card on each `build`, so a reused view always shows the coupon of the card it
     * was last built with.
     */
    private CouponInfo couponInfo;
    private TextView textView_money,textView_fuhao,textView_alt,textView_name,textView_time;
    private ImageView imageView_bg,imageView_is_select;
    private LinearLayout linearLayout_money;
    private Context context;

    public UseCouponItemtCardView(Context context) {
        super(context);
        this.context=context;
    }

    public UseCouponItemtCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public UseCouponItemtCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
    }

    @Override
    public void build(final UseCouponItemCard card) {
        super.build(card);
        couponInfo=card.getCouponInfo();

        imageView_is_select= (ImageView) findViewById(R.id.imageView_is_select);
        imageView_bg= (ImageView) findViewById(R.id.imageView_bg);
        linearLayout_money= (LinearLayout) findViewById(R.id.linearLayout_money);
        textView_fuhao= (TextView) findViewById(R.id.textView_fuhao);
        textView_money= (TextView) findViewById(R.id.textView_money);
        textView_name= (TextView) findViewById(R.id.textView_name);
        textView_alt= (TextView) findViewById(R.id.textView_alt);
        textView_time= (TextView) findViewById(R.id.textView_time);

        textView_money.setText(couponInfo.getFavourable_amount());
        textView_name.setText(couponInfo.getFavourable_name());
        textView_alt.setText(couponInfo.getFavourable_alt());
        textView_time.setText(couponInfo.getDue_time_desc());

        App.imageLoader.displayImage("drawable://" + R.drawable.coupon_item_bg,imageView_bg, ImageUtil.OptionsNormal());

        textView_fuhao.setTextColor(getResources().getColor(R.color.light_blue));
        textView_money.setTextColor(getResources().getColor(R.color.light_blue));

        // The marker is chosen on every `build`, so rebuilding the row after the card's flag
        // changes is what makes the icon switch.
        if(card.isSelect()){
            App.imageLoader.displayImage("drawable://" + R.drawable.coupon_selected,imageView_is_select, ImageUtil.OptionsNormal());
        }else{
            App.imageLoader.displayImage("drawable://" + R.drawable.coupon_select,imageView_is_select, ImageUtil.OptionsNormal());
        }

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is fetched from the card at click time, not at build time, so it
                // must be set on the card before the user taps the row.
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v,card);
            }
        });
    }

}
