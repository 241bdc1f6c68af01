/*
 * Shows a cycling ad banner inside a card. On the first build it creates one ImageCycleView sized
 * to the screen width and adds it to the container. It also makes a listener that opens an ad's
 * link in WebActivityDiyUrl and loads images through App. Every build, including the first, then
 * hands the card's ad list to that same banner. The isAdd flag ties builds together, so the banner
 * and listener are made once per view instance and later builds only swap the images.
 */
package com.example.administrator.yao.recyclerCard.cardView.shopping;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ImageUtil;
import com.example.administrator.yao.activity.WebActivityDiyUrl;
import com.example.administrator.yao.beans.ADInfo;
import com.example.administrator.yao.control.ImageCycleView;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.shopping.ShoppingBannerCard;

import java.util.ArrayList;

public class ShoppingBannerCardView extends CardItemView<ShoppingBannerCard> {
    private LinearLayout linearlayout_banner_container;
    private ArrayList<ADInfo> infos = new ArrayList<>();
    private ImageCycleView mAdView;
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener;
    private Context context;
    /**
     * Set true once the banner has been created, so rebuilding a recycled view does not add a
     * second banner.
     */
    private boolean isAdd=false;

    public ShoppingBannerCardView(Context context) {
        super(context);
        this.context=context;
    }

    public ShoppingBannerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public ShoppingBannerCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
    }
    @Override
    public void build(ShoppingBannerCard card) {
        super.build(card);
        //广告数据

        infos= (ArrayList<ADInfo>) card.getADList();
        linearlayout_banner_container= (LinearLayout) findViewById(R.id.linearlayout_banner_container);

        if (!isAdd){
            isAdd=true;
            mAdView=new ImageCycleView(context,1, true);
            // Height is width*10/27, multiplied first so integer division loses less; a 1080-pixel
            // screen gives a 400-pixel banner.
            mAdView.setLayoutParams(new ViewGroup.LayoutParams(App.getInstance().screenWidth,App.getInstance().screenWidth*10/27));
            mAdView.setTag("NotScale");
            linearlayout_banner_container.addView(mAdView);

            mAdCycleViewListener=new ImageCycleView.ImageCycleViewListener() {
                @Override
                public void onImageClick(ADInfo info, int position, View imageView) {
                    // Ads with an empty or null link do nothing when tapped.
                    if (!TextUtils.isEmpty(info.getLink())){
                        Intent intent=new Intent(context, WebActivityDiyUrl.class);
                        intent.putExtra("WebUrl",info.getLink());
                        context.startActivity(intent);
                    }
                }

                @Override
                public void displayImage(String imageURL, ImageView imageView) {
                    App.displayImageHttpOrFile(imageURL,imageView,ImageUtil.OptionsNormal());
                }
            };
        }


        // A null list leaves the banner showing whatever it was last given.
        if (infos!=null){
            mAdView.setImageResources(infos,mAdCycleViewListener);
        }
    }
}
