/*
 * Shows one selectable payment method in the pay-order list. build binds the method's name and
 * description from the card's PayEntity. It picks the selected or unselected check icon and the
 * divider visibility from flags on the card, and chooses a logo by payment code. It also makes the
 * whole row report taps to the card's listener.
 */
package com.example.administrator.yao.recyclerCard.cardView.payOrder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ImageUtil;
import com.example.administrator.yao.beans.OnlinePayinfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.payOrder.PayOrderMethodCard;

public class PayOrderMethodCardView extends CardItemView<PayOrderMethodCard> {

    private Context context;
    private ImageView imageView_logo,imageView_is_select;
    private TextView textView_name,textView_content;
    private View view_view;
    private OnlinePayinfo.PayEntity payEntity;

    public PayOrderMethodCardView(Context context) {
        super(context);
        this.context = context;
    }

    public PayOrderMethodCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public PayOrderMethodCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void build(final PayOrderMethodCard card) {
        super.build(card);

        payEntity=card.getPayEntity();

        imageView_logo      = (ImageView)findViewById(R.id.imageView_logo);
        textView_name       = (TextView)findViewById(R.id.textView_name);
        textView_content    = (TextView)findViewById(R.id.textView_content);
        imageView_is_select = (ImageView)findViewById(R.id.imageView_is_select);
        textView_name.setText(payEntity.getPayment_name());
        textView_content.setText(payEntity.getPayment_desc());
        view_view           = findViewById(R.id.view_view);

        if(card.isSelect()){
            App.imageLoader.displayImage("drawable://" + R.drawable.pay_method_selected,imageView_is_select,ImageUtil.OptionsNormal());
        }else{
            App.imageLoader.displayImage("drawable://" + R.drawable.pay_method_unselected,imageView_is_select,ImageUtil.OptionsNormal());
        }

        // Uses GONE rather than INVISIBLE, so a row without a divider takes up no space for it.
        if(card.isNeedLine()){
            view_view.setVisibility(View.VISIBLE);
        }else{
            view_view.setVisibility(View.GONE);
        }

        // The logo is set only for the two codes checked here; for any other code this method
        // leaves whatever image the view already holds. A null code throws on the equals call.
        if(payEntity.getPayment_code().equals("alipay")){
            App.imageLoader.displayImage("drawable://" + R.drawable.pay_alipay_logo,imageView_logo,ImageUtil.OptionsNormal());
        }else if(payEntity.getPayment_code().equals("weixin")){
            App.imageLoader.displayImage("drawable://" + R.drawable.pay_weixin_logo,imageView_logo,ImageUtil.OptionsNormal());
        }

        // The listener is replaced on every build, so it captures the current card. The tapped
        // view and the card are passed on, and the card must hold a listener or the tap throws.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(view,card);
            }
        });
    }
}
