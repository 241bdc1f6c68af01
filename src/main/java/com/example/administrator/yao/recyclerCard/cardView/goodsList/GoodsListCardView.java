/*
 * Binds one goods-list card to its row. It reads the card's GoodsListBean, fills in the name,
 * description, price and dose text, and loads the default image. A tap anywhere on the row opens
 * GoodsDetailsActivity for that goods id. All the work happens in build, which receives the card
 * to show. The constructors only keep the Context that the click handler later uses to start the
 * activity.
 */
package com.example.administrator.yao.recyclerCard.cardView.goodsList;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ImageUtil;
import com.example.administrator.yao.activity.GoodsDetailsActivity;
import com.example.administrator.yao.beans.GoodsListBean;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.goodsList.GoodsListCard;

public class GoodsListCardView extends CardItemView<GoodsListCard>{
    private ImageView imageView_goods_image;
    private TextView textView_goods_name;
    private TextView textView_goods_brief;
    private TextView textView_goods_price;
    private TextView textView_goods_spec;

    /**
     * Every constructor stores this context. The click handler uses it both as the Intent's source
     * and to start the activity.
     */
    private Context context;
    public GoodsListCardView(Context context) {
        super(context);
        this.context = context;
    }
    public GoodsListCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    public GoodsListCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }
    @Override
    public void build(GoodsListCard card) {
        super.build(card);
        // Declared final so the anonymous listener can capture it. Each build installs a new
        // listener, so a reused row opens the goods it currently shows rather than an earlier one.
        final GoodsListBean goodsListBean = card.getGoodsListBean();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,GoodsDetailsActivity.class);
                // The details screen receives the id under the key goods_id.
                intent.putExtra("goods_id",goodsListBean.getGoods_id());
                context.startActivity(intent);
            }
        });
        imageView_goods_image = (ImageView) findViewById(R.id.imageView_goods_image);
        textView_goods_name = (TextView) findViewById(R.id.textView_goods_name);
        textView_goods_brief = (TextView)findViewById(R.id.textView_goods_brief);
        textView_goods_price = (TextView)findViewById(R.id.textView_goods_price);
        textView_goods_spec = (TextView)findViewById(R.id.textView_goods_spec);
        // The views are looked up again on every build, so these setText calls always target the
        // current layout's children.
        textView_goods_name.setText(goodsListBean.getGoods_name());
        textView_goods_brief.setText(goodsListBean.getDescription());
        textView_goods_price.setText(goodsListBean.getPrice());
        // A fixed label is prepended to the dose. Java string concatenation renders a null dose as
        // the text null instead of throwing.
        textView_goods_spec.setText("规格: "+goodsListBean.getMedicine_dose());
        // Image loading goes through the App helper with ImageUtil's normal options. It must come
        // after the findViewById calls above, which supply the target view.
        App.displayImageHttpOrFile(goodsListBean.getDefault_image(),imageView_goods_image, ImageUtil.OptionsNormal());

    }



}
