/*
 * Draws one tile of a four-column category grid. build sizes the image to a quarter of the screen
 * width, sets margins by column from the card's position, loads the category image and makes this
 * view its click handler. A tap opens GoodsListActivity with the id, type and name of the bean
 * stored by the latest build.
 */
package com.example.administrator.yao.recyclerCard.cardView.shopping;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ab.util.AbViewUtil;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ImageUtil;
import com.example.administrator.yao.activity.GoodsListActivity;
import com.example.administrator.yao.beans.ShoppingItemBean;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.shopping.ShoppingItemCard;

public class ShoppingItemCardView extends CardItemView<ShoppingItemCard> implements View.OnClickListener {
    private ImageView imageView_image;
    /**
     * Number of grid columns; it drives both the tile size and the column worked out from the
     * position.
     */
    private static final int columnsNum=4;
    private ShoppingItemBean shoppingItemBean;
    private Context context;

    public ShoppingItemCardView(Context context) {
        super(context);
        this.context=context;
    }

    public ShoppingItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public ShoppingItemCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
    }
    @Override
    public void build(ShoppingItemCard card) {
        super.build(card);

        shoppingItemBean=card.getShoppingItemBean();
        imageView_image= (ImageView) findViewById(R.id.imageView_image);
        imageView_image.setTag("NotScale");
        // Square tile of screenWidth/4 on each side, e.g. 270 by 270 on a 1080-pixel screen.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(App.getInstance().screenWidth/columnsNum,App.getInstance().screenWidth/columnsNum);
            // The column is the position modulo 4, so position 5 gives column 1. Column 0 gets
            // only a bottom gap of 2 scaled units, and the other three also get a left gap of the
            // same size, leaving thin lines between tiles and rows.
            switch (card.getPosition()%columnsNum){
                case 0:
                    layoutParams.setMargins(0,0,0, AbViewUtil.scaleValue(context,2));
                    imageView_image.setLayoutParams(layoutParams);
                    break;
                case 1:
                    layoutParams.setMargins(AbViewUtil.scaleValue(context,2),0,0,AbViewUtil.scaleValue(context,2));
                    imageView_image.setLayoutParams(layoutParams);
                    break;
                case 2:
                    layoutParams.setMargins(AbViewUtil.scaleValue(context,2),0,0,AbViewUtil.scaleValue(context,2));
                    imageView_image.setLayoutParams(layoutParams);
                    break;
                case 3:
                    layoutParams.setMargins(AbViewUtil.scaleValue(context,2),0,0,AbViewUtil.scaleValue(context,2));
                    imageView_image.setLayoutParams(layoutParams);
                    break;
            }

        // The click reads the bean field, which each build replaces, so a recycled tile opens the
        // category it shows now.
        imageView_image.setOnClickListener(this);
        App.displayImageHttpOrFile(shoppingItemBean.getCat_img(),imageView_image, ImageUtil.OptionsNormal());
    }

    @Override
    public void onClick(View v) {
        // Extras are keyed cate_id, type and cate_name, and GoodsListActivity must read these same
        // keys.
        Intent intent=new Intent(context,GoodsListActivity.class);
        intent.putExtra("cate_id",shoppingItemBean.getCate_id());
        intent.putExtra("type",shoppingItemBean.getType());
        intent.putExtra("cate_name",shoppingItemBean.getCate_name());
        context.startActivity(intent);
    }
}
