/*
 * Binds one goods entry of a search result into a card row. build pulls the GoodsListBean from the
 * card, fills the name, price and image views, and sends a tap anywhere on the row to the card's
 * normal-button listener together with the card itself. Views are looked up again on every build,
 * so the same view can be rebound to another card.
 */
package com.example.administrator.yao.recyclerCard.cardView.searchGoods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ImageUtil;
import com.example.administrator.yao.beans.GoodsListBean;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsNecessaryItemCard;

public class SearchGoodsNecessaryItemCardView extends CardItemView<SearchGoodsNecessaryItemCard> {
    private ImageView imageView_logo;
    private TextView textView_name;
    private TextView textView_price;
    private GoodsListBean goodsListBean;
    private Context context;

    public SearchGoodsNecessaryItemCardView(Context context) {
        super(context);
        this.context=context;
    }

    public SearchGoodsNecessaryItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public SearchGoodsNecessaryItemCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
    }
    @Override
    public void build(final SearchGoodsNecessaryItemCard card) {
        // Base setup runs before the child views are looked up.
        super.build(card);
        goodsListBean=card.getGoodsListBean();

        imageView_logo= (ImageView) findViewById(R.id.imageView_logo);
        textView_name= (TextView) findViewById(R.id.textView_name);
        textView_price= (TextView) findViewById(R.id.textView_price);

        textView_name.setText(goodsListBean.getGoods_name());
        textView_price.setText(goodsListBean.getPrice());
        // Loads the bean's default image into the logo with the normal display options from
        // ImageUtil.
        App.displayImageHttpOrFile(goodsListBean.getDefault_image(),imageView_logo, ImageUtil.OptionsNormal());

        // The listener is fetched from the card at tap time, not at build time, so a listener set
        // on the card after build is still used. The handler receives the clicked row and the
        // card.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v,card);
            }
        });
    }
}
