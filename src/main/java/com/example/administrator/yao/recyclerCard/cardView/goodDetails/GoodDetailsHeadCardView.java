/*
 * Binds the goods-details header card: a swipeable image carousel, the product's name,
 * description, dose and price, and two tabs whose highlight follows the card's selection flag.
 * build turns the product's image list into carousel entries, finds the child views, fills the
 * text and styles the tabs. It adds the carousel once per view instance and wires both tabs to the
 * card's button listener. The tabs never restyle themselves when clicked; the highlight changes
 * only when build runs again with a card whose flag differs.
 */
package com.example.administrator.yao.recyclerCard.cardView.goodDetails;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ImageUtil;
import com.example.administrator.yao.beans.ADInfo;
import com.example.administrator.yao.beans.GoodsDetailsInfo;
import com.example.administrator.yao.control.ImageCycleView;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.goodDetails.GoodDetailsHeadCard;

import java.util.ArrayList;

public class GoodDetailsHeadCardView extends CardItemView<GoodDetailsHeadCard> {

    private Context context;

    /**
     * Guards the carousel so it is created and added to the container only on the first build of
     * this view instance.
     */
    private boolean isAdd = false;

    private static final int LB = 1;
    private static final int RB = 2;
    /**
     * Copy of the card's flag: 1 highlights the left "desc" tab, and any other value highlights
     * the right "said" tab.
     */
    private int isSelect;

    private ImageCycleView imageCycleView;
    private LinearLayout linewarLayout_show;
    private LinearLayout linearLayout_goods_info;
    private LinearLayout linearLayout_desc;
    private LinearLayout linearLayout_said;

    private TextView textView_name;
    private TextView textView_medicine_dose;
    private TextView textView_price;
    private TextView textView_description;
    private TextView textView_desc_text;
    private TextView textView_said_text;

    private LinearLayout linearLayout_label;
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener;

    private GoodsDetailsInfo goodsDetailsInfo;
    private ArrayList<ADInfo> adInfos;

    public GoodDetailsHeadCardView(Context context) {
        super(context);
        this.context = context;
    }

    public GoodDetailsHeadCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public GoodDetailsHeadCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void build(final GoodDetailsHeadCard card) {
        super.build(card);

        goodsDetailsInfo = card.getGoodsDetailsInfo();
        // Rebuilt on every build, with each entry holding only an image URL as its logo; getImgs()
        // must not be null, since its size() is read.
        adInfos = new ArrayList<>();
        // An empty list gives a carousel with no images.
        for (int i = 0; i < goodsDetailsInfo.getImgs().size(); i++) {
            ADInfo adInfo = new ADInfo();
            adInfo.setLogo(goodsDetailsInfo.getImgs().get(i).getImage_url());
            adInfos.add(adInfo);
        }


        linewarLayout_show = (LinearLayout) findViewById(R.id.linewarLayout_show);
        linearLayout_goods_info = (LinearLayout) findViewById(R.id.linearLayout_goods_info);
        textView_name = (TextView) findViewById(R.id.textView_name);
        textView_medicine_dose = (TextView) findViewById(R.id.textView_medicine_dose);
        textView_price = (TextView) findViewById(R.id.textView_price);
        textView_description = (TextView) findViewById(R.id.textView_description);
        linearLayout_label = (LinearLayout) findViewById(R.id.linearLayout_label);

        linearLayout_desc = (LinearLayout) findViewById(R.id.linearLayout_desc);
        textView_desc_text = (TextView) findViewById(R.id.textView_desc_text);

        linearLayout_said = (LinearLayout) findViewById(R.id.linearLayout_said);
        textView_said_text = (TextView) findViewById(R.id.textView_said_text);

        textView_name.setText(goodsDetailsInfo.getGoods_name());
        textView_description.setText(goodsDetailsInfo.getDescription());
        // Dose and price are shown as fixed prefixes joined to the raw values, so a price of 12.5
        // shows as ¥12.5.
        textView_medicine_dose.setText("规格:" + goodsDetailsInfo.getMedicine_dose());
        textView_price.setText("¥" + goodsDetailsInfo.getPrice());

        isSelect = card.getIsSelect();

        // With flag 1 the left tab is grey with white text and the right tab white with black
        // text. The else branch mirrors this, so each build sets all four properties and no style
        // carries over from an earlier card.
        if (isSelect == 1) {
            linearLayout_desc.setBackgroundResource(R.drawable.shape_fillet_button_grey_bg_left);
            linearLayout_said.setBackgroundResource(R.drawable.shape_fillet_button_while_bg_right);
            textView_desc_text.setTextColor(getResources().getColor(R.color.white));
            textView_said_text.setTextColor(getResources().getColor(R.color.black));
        } else {
            linearLayout_desc.setBackgroundResource(R.drawable.shape_fillet_button_white_bg_left);
            linearLayout_said.setBackgroundResource(R.drawable.shape_fillet_button_grey_bg_right);
            textView_desc_text.setTextColor(getResources().getColor(R.color.black));
            textView_said_text.setTextColor(getResources().getColor(R.color.white));
        }

        // Later builds on the same instance skip this block, so the carousel keeps the images and
        // listener from the first card this view was built with.
        if (!isAdd) {
            isAdd = true;
            imageCycleView = new ImageCycleView(context, RB, false);
            // Full screen width wide and width*10/27 tall, so a 1080 px screen gives 1080×400.
            imageCycleView.setLayoutParams(new ViewGroup.LayoutParams(App.getInstance().screenWidth, App.getInstance().screenWidth * 10 / 27));
            imageCycleView.setTag("NotScale");
            linewarLayout_show.addView(imageCycleView);
            mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

                @Override
                public void onImageClick(ADInfo info, int position, View imageView) {
                }

                @Override
                public void displayImage(String imageURL, ImageView imageView) {
                    // Carousel images load through the app helper with the normal display options,
                    // and the click callback above does nothing.
                    App.displayImageHttpOrFile(imageURL, imageView, ImageUtil.OptionsNormal());
                }
            };
            imageCycleView.setImageResources(adInfos, mAdCycleViewListener);
        }
        // Both tabs pass the clicked view and this card to the same listener, which tells the tabs
        // apart by the view it receives.
        linearLayout_desc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v,card);
            }
        });
        linearLayout_said.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v,card);
            }
        });

    }
}
