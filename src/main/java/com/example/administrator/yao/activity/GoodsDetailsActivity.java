/*
 * Shows one product's detail screen. It reads a goods id from the launching intent, fetches the
 * product's details and user comments from the server, and lays them out as cards in a
 * MaterialListView. The head card switches between a description tab and a user-said tab by
 * removing and adding cards in the list. A bottom bar adds one unit to the cart, opens the cart or
 * opens the doctor screen, and a badge on the cart icon shows the cart quantity. When the cart or
 * comment screen returns RESULT_OK for request code 1, the details are fetched again and only the
 * comment cards are rebuilt.
 */
package com.example.administrator.yao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ImageUtil;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.beans.GoodsDetailsInfo;
import com.example.administrator.yao.beans.GoodsDetailsShow;
import com.example.administrator.yao.beans.SaidInfo;
import com.example.administrator.yao.beans.ShoppingCartSummaryInfo;
import com.example.administrator.yao.control.BadgeView;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.goodDetails.GoodDetailsDescriptionCard;
import com.example.administrator.yao.recyclerCard.card.goodDetails.GoodDetailsHeadCard;
import com.example.administrator.yao.recyclerCard.card.goodDetails.GoodDetailsPublishCard;
import com.example.administrator.yao.recyclerCard.card.goodDetails.GoodDetailsUserSaidCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsActivity extends GBaseActivity {
	private MaterialListView mListview;
	/**
	 * Head card whose isSelect value holds the tab state, 1 for description and 2 for user-said;
	 * the tap handlers and the refresh branch decide which cards to add or remove from this value.
	 */
	GoodDetailsHeadCard goodDetailsHeadCard;
	GoodDetailsDescriptionCard goodDetailsDescriptionCard;
	GoodDetailsPublishCard goodDetailsPublishCard;
	/**
	 * Cache of the cards built from the latest said list, kept so the same instances can later be
	 * removed from the list on a tab switch or a refresh.
	 */
	private ArrayList<GoodDetailsUserSaidCard> goodDetailsUserSaidCards;
	private GoodsDetailsInfo goodsDetailsInfo;
	private List<SaidInfo> saidInfos;
	private ImageView imageView_back;
	private LinearLayout linearLayout_bottom_bar;
	private ImageView imageView_shopping_cart;
	private LinearLayout linearLayout_call;
	private LinearLayout linearLayout_add;
	private BadgeView badge;
	/**
	 * Read once from the "goods_id" intent extra and reused for the detail and add-cart requests
	 * and for the comment screen.
	 */
	private String goodsId;

	private ImageView mAnimImageView;
	private Animation mAnimation;
	/**
	 * Cart quantity from the last add response, held until the fly-to-cart animation ends and then
	 * written to the badge.
	 */
	private String num;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_goods_details);
        initView();
    }

	void initView(){
		getTopBar().setVisibility(View.GONE);

		mListview = (MaterialListView) findViewById(R.id.material_listview);

		goodsId=getIntent().getStringExtra("goods_id");





		// Must exist before the detail request's callback adds cards to it.
		goodDetailsUserSaidCards=new ArrayList<GoodDetailsUserSaidCard>();


		imageView_back = (ImageView) findViewById(R.id.imageView_back);
		imageView_back.setOnClickListener(GoodsDetailsActivity.this);
		imageView_shopping_cart = (ImageView) findViewById(R.id.imageView_shopping_cart);
		linearLayout_bottom_bar = (LinearLayout) findViewById(R.id.linearLayout_bottom_bar);
		linearLayout_call = (LinearLayout) findViewById(R.id.linearLayout_call);
		linearLayout_add = (LinearLayout) findViewById(R.id.linearLayout_add);
		imageView_shopping_cart.setOnClickListener(this);
		linearLayout_call.setOnClickListener(this);
		linearLayout_add.setOnClickListener(this);


		// The badge is built here with placeholder text but not shown; it appears only after the
		// cart summary request succeeds or after an add's animation ends.
		badge = new BadgeView(this, imageView_shopping_cart);
		badge.setTag("NotScale");
		badge.setText("1");
		badge.setTextSize(7);
		badge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
		badge.setTextColor(getResources().getColor(R.color.red));
		badge.setGravity(Gravity.CENTER);
		badge.setBackgroundColor(Color.WHITE);

		// The details are requested with isFirst true so the whole card list is built; the cart
		// summary needs the user's user_checked value, so it is requested only when someone is
		// logged in.
		TaskGetGoodsDetails(goodsId, true);
		if(App.getInstance().getUserBean()!=null){
			TaskGetCartSub(App.getInstance().getUserBean().getUser_checked());
		}


		//动画时加的
		mAnimImageView = (ImageView) findViewById(R.id.cart_anim_icon);
		// The end listener is where the badge gets its new count, so the number changes only when
		// the animated icon has finished moving; TaskAddCart sets num before starting the
		// animation.
		mAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.cart_anim);
		mAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				showBadge(num);
				mAnimImageView.setVisibility(View.INVISIBLE);
			}
		});
	}


    //商品详细布局开始
    void fillGoodsDetailsInListView(GoodsDetailsInfo goodsDetailsInfo,boolean isfirst){
        // The first load builds every card but adds only the head and description cards, which
        // matches setIsSelect(1) below.
        if(isfirst){
			//刚进activity的时候加入第一个显示的图片到显示到动画的imageview里面
			App.displayImageHttpOrFile(
					goodsDetailsInfo.getImgs().get(0).getImage_url(), mAnimImageView, ImageUtil.CartOptions()
			);



            goodDetailsHeadCard = new GoodDetailsHeadCard(GoodsDetailsActivity.this);
            goodDetailsHeadCard.setGoodsDetailsInfo(goodsDetailsInfo);
            goodDetailsHeadCard.setIsSelect(1);
            goodDetailsHeadCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                @Override
                public void onButtonPressedListener(View view, Card card) {
                    switch (view.getId()){
                        case R.id.linearLayout_desc:

                            // Only acts while the user-said tab is active, so repeated taps on the
                            // description tab cannot add the description card twice.
                            if(goodDetailsHeadCard.getIsSelect()==2){
                                goodDetailsHeadCard.setIsSelect(1);
                                for(int i=0;i<goodDetailsUserSaidCards.size();i++){
                                    mListview.remove(goodDetailsUserSaidCards.get(i));
                                }
                                mListview.remove(goodDetailsPublishCard);
                                mListview.add(goodDetailsDescriptionCard);
                                mListview.getAdapter().notifyDataSetChanged();
                            }
                            break;
                        case R.id.linearLayout_said:
                            // Mirrors the case above: replaces the description card with the
                            // publish card and every cached comment card, guarded by state 1 so
                            // repeated taps add nothing twice.
                            if(goodDetailsHeadCard.getIsSelect()==1){
                                goodDetailsHeadCard.setIsSelect(2);
                                mListview.remove(goodDetailsDescriptionCard);
                                mListview.add(goodDetailsPublishCard);

                                for(int i=0;i<goodDetailsUserSaidCards.size();i++){
                                    mListview.add(goodDetailsUserSaidCards.get(i));
                                }
                                mListview.getAdapter().notifyDataSetChanged();


                            }
                            break;
                    }
                }
            });


            goodDetailsDescriptionCard = new GoodDetailsDescriptionCard(GoodsDetailsActivity.this);
            goodDetailsDescriptionCard.setGoodsDetailsInfo(goodsDetailsInfo);

			goodDetailsPublishCard = new GoodDetailsPublishCard(GoodsDetailsActivity.this);
			goodDetailsPublishCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
				@Override
				public void onButtonPressedListener(View view, Card card) {
					// Writing a comment requires login; the comment screen is opened with request
					// code 1, so returning RESULT_OK leads to a refresh in onActivityResult.
					if(App.getInstance().getUserBean()!=null){
						Intent intent = new Intent(GoodsDetailsActivity.this,UserSaidActivity.class);
						intent.putExtra("goods_id",goodsId);
						startActivityForResult(intent,1);
					}else{
						ToastUtil.showToast(R.string.not_logged_in);
					}
				}
			});

            // The publish and comment cards are not added here; they enter the list only when the
            // user-said tab is chosen.
            mListview.add(goodDetailsHeadCard);
            mListview.add(goodDetailsDescriptionCard);

        }else{
            // On a refresh, the head and description cards from the first load stay in place. Only
            // rebuilt user-said cards are appended, at the end of the list, and only while the
            // user-said tab is shown; the tab switch adds them otherwise.
            if(goodDetailsHeadCard.getIsSelect()==2&&saidInfos.size()!=0){
                for(int i=0;i<goodDetailsUserSaidCards.size();i++){
                    mListview.add(goodDetailsUserSaidCards.get(i));
                }
            }
        }
        
    }


	void getCartSub(){

	}

    /**
     * isFirst selects between building the whole list (first load) and rebuilding only the comment
     * cards (refresh after returning from another screen).
     */
    protected void TaskGetGoodsDetails(String goodsId,final boolean isFirst) {
		RequestServerManager.getInstance().handleMethodGet(this, mListview, null,false, Constant.getRootUrl()+"app=goods&act=goods_details",
				"goods_details", RequestServerManager.getInstance().getRequestParams("app=goods&act=goods_details",goodsId),
				BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        linearLayout_bottom_bar.setVisibility(View.VISIBLE);
                        // The whole retval is parsed into the details bean, then the "img" array
                        // is parsed separately and attached, since the head card and the animation
                        // icon read images through getImgs.
                        JSONObject jsonObject = (JSONObject)result.getRetval();
                        goodsDetailsInfo = JSON.parseObject(jsonObject.toString(),GoodsDetailsInfo.class);
                        ArrayList<GoodsDetailsShow> imgs = (ArrayList<GoodsDetailsShow>) JSON.parseArray(jsonObject.getString("img"), GoodsDetailsShow.class);
                        goodsDetailsInfo.setImgs(imgs);



                        //用户说
                        saidInfos= JSON.parseArray(jsonObject.getString("said"), SaidInfo.class);
                        // Old cards are dropped and new ones built only when the new said list is
                        // non-empty.
                        if(saidInfos.size()!=0){
							// On a refresh the old comment cards leave both the list and the cache
							// first, so a new comment does not duplicate entries; for example 3
							// old comments plus 1 new gives 3 cards removed and 4 built.
							if(!isFirst){
								for(int i=0;i<goodDetailsUserSaidCards.size();i++){
									mListview.remove(goodDetailsUserSaidCards.get(i));
								}
								goodDetailsUserSaidCards.clear();
							}


							for(int i=0;i<saidInfos.size();i++) {
								GoodDetailsUserSaidCard goodDetailsUserSaidCard = new GoodDetailsUserSaidCard(GoodsDetailsActivity.this);
								goodDetailsUserSaidCard.setSaidInfo(saidInfos.get(i));
								goodDetailsUserSaidCards.add(goodDetailsUserSaidCard);
							}
                        }
                        // Runs after the comment cards are built, so the refresh branch there can
                        // append them.
                        fillGoodsDetailsInListView(goodsDetailsInfo,isFirst);


                    }

                    @Override
					public void onFail(int type,String errorMsg, String json) {
						// A failure is only logged with the raw response; the bottom bar stays
						// hidden because only onSuccess makes it visible.
						Log.i("GoodsDetailsActivity",json.toString());

					}
				});
	}


    /**
     * Fetches the cart summary and shows its quantity on the badge; a failure leaves the badge as
     * it was.
     */
    protected void TaskGetCartSub(String user_checked) {
        RequestServerManager.getInstance().handleMethodGet(this, mListview, null,false, Constant.getRootUrl()+"app=cart&act=get_cart_sub",
                "get_cart_sub", RequestServerManager.getInstance().getRequestParams("app=cart&act=get_cart_sub",user_checked),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
						ShoppingCartSummaryInfo shoppingCartSummaryInfo = JSON.parseObject(result.getRetval().toString(),ShoppingCartSummaryInfo.class);
						badge.setText(shoppingCartSummaryInfo.getQuantity());
						badge.show();
                    }

                    @Override
                    public void onFail(int type,String errorMsg, String json) {


                    }
                });
    }


	/**
	 * Adds the given quantity of the product to the logged-in user's cart, then plays the
	 * fly-to-cart animation whose end updates the badge.
	 */
	protected void TaskAddCart(String goods_id, String quantity,String user_checked) {
		RequestServerManager.getInstance().handleMethodGet(this, null, null,false, Constant.getRootUrl()+"app=cart&act=add",
				"add", RequestServerManager.getInstance().getRequestParams("app=cart&act=add",goods_id,quantity,user_checked),
				BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
					@Override
					public void onSuccess(BaseResponse result) {
						// Both callbacks make the add button clickable again, undoing the
						// setClickable(false) in onClick, so one tap leads to at most one pending
						// add request.
						linearLayout_add.setClickable(true);
						ShoppingCartSummaryInfo shoppingCartSummaryInfo = JSON.parseObject(result.getRetval().toString(),ShoppingCartSummaryInfo.class);
						// The new quantity is stored rather than shown at once; the animation
						// listener shows it and then hides the icon again.
						num = shoppingCartSummaryInfo.getQuantity();
						mAnimImageView.setVisibility(View.VISIBLE);
						mAnimImageView.startAnimation(mAnimation);
					}

					@Override
					public void onFail(int type,String errorMsg, String json) {
						linearLayout_add.setClickable(true);
					}
				});
	}



	/**
	 * Text is updated on every call, but show is called only when the badge is not yet visible.
	 */
	void showBadge(String num){
		badge.setText(num);
		if (!badge.isShown()) {
			badge.show();
		}
	}



	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent;
		switch (v.getId()) {
			case R.id.imageView_back:
				finish();
				break;
			case R.id.imageView_shopping_cart:
				// The cart is opened with request code 1, so coming back from it with RESULT_OK
				// also refreshes the details.
				if(App.getInstance().getUserBean()!=null){
					intent = new Intent(GoodsDetailsActivity.this,ShoppingCartActivity.class);
					startActivityForResult(intent, 1);
				}else{
					intent = new Intent(GoodsDetailsActivity.this,LoginAndRegisterActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.linearLayout_call:
				intent = new Intent(GoodsDetailsActivity.this,DoctorActivity.class);
				startActivity(intent);
				break;
			case R.id.linearLayout_add:
				if(App.getInstance().getUserBean()!=null){
					// Disabled until the add request's success or failure callback runs.
					linearLayout_add.setClickable(false);
					// Each tap adds exactly one unit.
					TaskAddCart(goodsId,"1",App.getInstance().getUserBean().getUser_checked());
				}else{
					intent = new Intent(GoodsDetailsActivity.this,LoginAndRegisterActivity.class);
					startActivity(intent);
				}

				break;
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is shared by the cart screen and the comment screen; either returning
		// RESULT_OK triggers a refresh with isFirst false.
		if((requestCode==1)&&(resultCode==RESULT_OK)){
			TaskGetGoodsDetails(goodsId, false);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the screen directly and returns false instead of passing the event
		// to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng page tracking uses the class's simple name, with onPageStart here paired with
		// onPageEnd in onPause.
		MobclickAgent.onPageStart(GoodsDetailsActivity.this.getClass().getSimpleName());
		MobclickAgent.onResume(GoodsDetailsActivity.this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(GoodsDetailsActivity.this.getClass().getSimpleName());
		MobclickAgent.onPause(GoodsDetailsActivity.this);
	}
}
