/*
 * Fills one goods row of the order-confirmation list. build takes the ShoppingCartInfo held by the
 * card and binds its name, price, dose and quantity to text views looked up from the inflated
 * layout. It then hands the goods image to App's loader.
 */
package com.example.administrator.yao.recyclerCard.cardView.orderSure;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ImageUtil;
import com.example.administrator.yao.beans.ShoppingCartInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.orderSure.OrderSureGoodsCard;

public class OrderSureGoodsCardView extends CardItemView<OrderSureGoodsCard> {

    /**
     * Holds the item from the last build call; each build replaces it with the current card's
     * item.
     */
    private ShoppingCartInfo shoppingCartInfo;
    private Context         context;
    private ImageView       imageView_img;
    private TextView        textView_goods_name,textView_goods_price,textView_goods_spec,textView_num;

    public OrderSureGoodsCardView(Context context) {
        super(context);
        this.context = context;
    }

    public OrderSureGoodsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public OrderSureGoodsCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void build(final OrderSureGoodsCard card) {
        super.build(card);

        // The card must carry a non-null cart item, because every line below reads from it.
        shoppingCartInfo= card.getShoppingCartInfo();

        imageView_img   = (ImageView)findViewById(R.id.imageView_img);
        textView_goods_name = (TextView)findViewById(R.id.textView_goods_name);
        textView_goods_price= (TextView)findViewById(R.id.textView_goods_price);
        textView_goods_spec = (TextView)findViewById(R.id.textView_goods_spec);
        textView_num        = (TextView)findViewById(R.id.textView_num);

        textView_goods_name.setText(shoppingCartInfo.getGoods_name());
        textView_goods_price.setText(shoppingCartInfo.getPrice());
        textView_goods_spec.setText(shoppingCartInfo.getMedicine_dose());
        // String concatenation turns the quantity into text with a leading marker, so a quantity
        // of 3 shows as "X 3".
        textView_num.setText("X "+shoppingCartInfo.getQuantity());

        // Uses the shared normal display options from ImageUtil.
        App.displayImageHttpOrFile(shoppingCartInfo.getGoods_image(),imageView_img, ImageUtil.OptionsNormal());
    }
}
