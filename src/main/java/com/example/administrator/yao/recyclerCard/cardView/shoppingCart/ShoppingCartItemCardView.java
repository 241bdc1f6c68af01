/*
 * Renders one shopping-cart row from the card's ShoppingCartInfo. It shows the name, price and
 * dose text, the quantity twice, a logo one sixth of the screen wide and a select mark. The
 * select, add and reduce icons change nothing here. Each passes its view and the card to the
 * card's normal-button listener, which must update the data and rebuild the row for the display to
 * change. Every build looks up its views again and rereads the info, so the row shows the current
 * bean.
 */
package com.example.administrator.yao.recyclerCard.cardView.shoppingCart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ImageUtil;
import com.example.administrator.yao.beans.ShoppingCartInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.shoppingCart.ShoppingCartItemCard;

public class ShoppingCartItemCardView extends CardItemView<ShoppingCartItemCard> {
    private ImageView imageView_select;
    private ImageView imageView_logo;
    private TextView textView_name;
    private TextView textView_sum;
    private TextView textView_sepc;
    private TextView textView_buy_num;
    private ImageView imageView_add;
    private TextView textView_num;
    private ImageView imageView_reduce;
    /**
     * Replaced on each build; the handlers pass the card rather than this field.
     */
    private ShoppingCartInfo shoppingCartInfo;
    private Context context;


    public ShoppingCartItemCardView(Context context) {
        super(context);
        this.context=context;
    }

    public ShoppingCartItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public ShoppingCartItemCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
    }
    @Override
    public void build(final ShoppingCartItemCard card) {
        super.build(card);
        shoppingCartInfo=card.getShoppingCartInfo();
        imageView_select= (ImageView) findViewById(R.id.imageView_select);
        imageView_logo= (ImageView) findViewById(R.id.imageView_logo);
        textView_name= (TextView) findViewById(R.id.textView_name);
        textView_sum= (TextView) findViewById(R.id.textView_sum);
        textView_sepc= (TextView) findViewById(R.id.textView_sepc);
        textView_buy_num= (TextView) findViewById(R.id.textView_buy_num);
        imageView_add= (ImageView) findViewById(R.id.imageView_add);
        textView_num= (TextView) findViewById(R.id.textView_num);
        imageView_reduce= (ImageView) findViewById(R.id.imageView_reduce);

        // Quantity appears both as an "X n" label, e.g. "X 3", and as the bare number between the
        // add and reduce icons.
        textView_buy_num.setText("X "+shoppingCartInfo.getQuantity());
        textView_num.setText(shoppingCartInfo.getQuantity());
        textView_name.setText(shoppingCartInfo.getGoods_name());
        textView_sum.setText(shoppingCartInfo.getPrice());
        textView_sepc.setText(shoppingCartInfo.getMedicine_dose());
        // The layout's own params are changed in place and set back so the square size takes
        // effect; on a 1080-pixel screen the logo is 180 by 180.
        ViewGroup.LayoutParams params=imageView_logo.getLayoutParams();
        params.width=App.getInstance().screenWidth/6;
        params.height=App.getInstance().screenWidth/6;
        imageView_logo.setLayoutParams(params);
        imageView_logo.setTag("NotScale");

        App.displayImageHttpOrFile(shoppingCartInfo.getGoods_image(),imageView_logo, ImageUtil.OptionsNormal());
        // The select icon only mirrors the stored flag; tapping it does not flip the flag here.
        if (shoppingCartInfo.getIsSelect()){
            imageView_select.setImageResource(R.mipmap.select);
        }else {
            imageView_select.setImageResource(R.mipmap.assess_circle);
        }
        // All three handlers are identical, so the listener must tell select, add and reduce apart
        // by the view v it is passed.
        imageView_select.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v,card);
            }
        });
        imageView_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v,card);
            }
        });
        imageView_reduce.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v,card);
            }
        });
    }
}
