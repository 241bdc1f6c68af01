/*
 * Binds one coupon card to its row layout. build looks up the child views and copies the coupon's
 * amount, name, note and due-time text into them. It then styles the row by whether the coupon is
 * usable. Each call repeats the lookups, so a recycled view is fully rewritten from the new card.
 */
package com.example.administrator.yao.recyclerCard.cardView.coupon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ImageUtil;
import com.example.administrator.yao.beans.CouponInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.coupon.CouponItemCard;

public class CouponItemCardView extends CardItemView<CouponItemCard> {

    private Context context;

    private CouponInfo couponInfo;

    private ImageView imageView_bg;

    private TextView textView_money;
    private TextView textView_name;
    private TextView textView_alt;
    private TextView textView_time;
    private TextView textView_fuhao;

    public CouponItemCardView(Context context) {
        super(context);
        this.context = context;
    }
    public CouponItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    public CouponItemCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void build(CouponItemCard card) {
        super.build(card);
        // The card must carry a coupon, because every following setText call reads from it.
        couponInfo = card.getCouponInfo();

        imageView_bg = (ImageView) findViewById(R.id.imageView_bg);
        textView_money = (TextView) findViewById(R.id.textView_money);
        textView_name = (TextView) findViewById(R.id.textView_name);
        textView_alt = (TextView) findViewById(R.id.textView_alt);
        textView_time = (TextView) findViewById(R.id.textView_time);
        textView_fuhao = (TextView) findViewById(R.id.textView_fuhao);

        textView_money.setText(couponInfo.getFavourable_amount());
        textView_name.setText(couponInfo.getFavourable_name());
        textView_alt.setText(couponInfo.getFavourable_alt());
        textView_time.setText(couponInfo.getDue_time_desc());

        // Only the value 1 counts as usable and gets the usable background with a light-blue
        // amount and symbol; 0 or any other value falls into the grey branch.
        if(couponInfo.getIf_usable()==1)
        {
            App.imageLoader.displayImage("drawable://" + R.drawable.coupon_usable_bg, imageView_bg, ImageUtil.OptionsNormal());
            textView_fuhao.setTextColor(getResources().getColor(R.color.light_blue));
            textView_money.setTextColor(getResources().getColor(R.color.light_blue));
        }
        else
        {
            App.imageLoader.displayImage("drawable://" + R.drawable.coupon_unusable_bg, imageView_bg, ImageUtil.OptionsNormal());
            // Each branch recolours both the symbol and the amount, so a reused row never keeps
            // the colour of the previous coupon.
            textView_fuhao.setTextColor(getResources().getColor(R.color.text_black9));
            textView_money.setTextColor(getResources().getColor(R.color.text_black9));
        }

    }
}
