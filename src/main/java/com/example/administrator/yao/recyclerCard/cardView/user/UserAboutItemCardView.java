/*
 * Draws one row of the user menu and decides where a tap on it leads. `build` reads the card's
 * `UserItemBean`, installs a click handler that switches on the bean id, fills the name, info,
 * icon and arrow, builds the customer-phone dialog, and shows or hides the bottom divider. Ids 0,
 * 1, 2, 3 and 6 need a signed-in user, meaning a non-null user bean in `App`; without one they
 * open `LoginAndRegisterActivity` instead. Id 4 opens the phone dialog, ids 5 and 7 open their
 * screens with no sign-in check, and any other id does nothing. The dialog reads the stored
 * "phone" value, both to show it and to dial it.
 */
package com.example.administrator.yao.recyclerCard.cardView.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbSharedUtil;
import com.example.administrator.yao.R;
import com.example.administrator.yao.activity.AboutActivity;
import com.example.administrator.yao.activity.AddressManagementActivity;
import com.example.administrator.yao.activity.CouponActivity;
import com.example.administrator.yao.activity.LoginAndRegisterActivity;
import com.example.administrator.yao.activity.MainActivity;
import com.example.administrator.yao.activity.OpenAreaActivity;
import com.example.administrator.yao.activity.OrderActivity;
import com.example.administrator.yao.activity.RecommendActivity;
import com.example.administrator.yao.activity.SuggestActivity;
import com.example.administrator.yao.beans.UserItemBean;
import com.example.administrator.yao.control.SelectDialog;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.user.UserAboutItemCard;

public class UserAboutItemCardView extends CardItemView<UserAboutItemCard> {

    private TextView textView_userAbout_item_name,textView_userAbout_item_info;
    private ImageView imageView_userAbout_item_img,imageView_userAbout_item_arrow;
    private View view_line;
    private Context context;
    /**
     * Replaced by `createDialog` on every `build`. The click handler reads this field when the tap
     * happens, so it always uses the newest dialog.
     */
    private SelectDialog selectDialog;

    public UserAboutItemCardView(Context context) {
        super(context);
        this.context=context;
    }

    public UserAboutItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public UserAboutItemCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
    }

    @Override
    public void build(UserAboutItemCard card) {
        super.build(card);
        // 还要根据id来点击跳转
        final UserItemBean userItemBean = card.getUserItemBean();
        //进行点击事件定义
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id decides the target screen; the row's text and images play no part.
                // For example, a bean with id 3 and a signed-in user opens `CouponActivity`.
                switch (userItemBean.getId()){
                    case 0:
                        //订单
                        if(App.getInstance().getUserBean()!=null){
                            Intent intent = new Intent(context,OrderActivity.class);
                            ((MainActivity)context).startActivityForResult(intent, 5);
                        }else{
                            Intent intent = new Intent(context,LoginAndRegisterActivity.class);
                            context.startActivity(intent);
                        }
                        break;
                    case 1:
                        if(App.getInstance().getUserBean()!=null){
                            //地址
                            Intent intent = new Intent(context,AddressManagementActivity.class);
                            context.startActivity(intent);
                        }else{
                            Intent intent = new Intent(context,LoginAndRegisterActivity.class);
                            context.startActivity(intent);
                        }
                        break;
                    case 2:
                        if(App.getInstance().getUserBean()!=null){
                            // 推荐人
                            Intent intent = new Intent(context,RecommendActivity.class);
                            context.startActivity(intent);
                        }else{
                            Intent intent = new Intent(context,LoginAndRegisterActivity.class);
                            context.startActivity(intent);
                        }
                        break;
                    case 3:
                        if(App.getInstance().getUserBean()!=null){
                            //优惠券
                            Intent intent = new Intent(context,CouponActivity.class);
                            context.startActivity(intent);
                        }else{
                            Intent intent = new Intent(context,LoginAndRegisterActivity.class);
                            context.startActivity(intent);
                        }
                        break;
                    case 4:
                        // The dialog is not null here, because `build` calls `createDialog` before
                        // it returns and a tap can only arrive after that.
                        selectDialog.show();
                        break;
                    // Ids 5 and 7 are open to everyone, so they skip the user bean check.
                    case 5:
                        //开通地址
                        Intent intent2 = new Intent(context,OpenAreaActivity.class);
                        context.startActivity(intent2);
                        break;
                    case 6:
                        if(App.getInstance().getUserBean()!=null){
                            //反馈建议
                            Intent intent3 = new Intent(context,SuggestActivity.class);
                            context.startActivity(intent3);
                        }else{
                            Intent intent = new Intent(context,LoginAndRegisterActivity.class);
                            context.startActivity(intent);
                        }
                        break;
                    case 7:
                        //关于妖小三
                        Intent intent4 = new Intent(context,AboutActivity.class);
                        context.startActivity(intent4);
                        break;
                }
            }
        });
        //xml
        textView_userAbout_item_name= (TextView) findViewById(R.id.textView_userAbout_item_name);
        textView_userAbout_item_info= (TextView) findViewById(R.id.textView_userAbout_item_info);
        imageView_userAbout_item_img= (ImageView) findViewById(R.id.imageView_userAbout_item_img);
        imageView_userAbout_item_arrow= (ImageView) findViewById(R.id.imageView_userAbout_item_arrow);
        view_line=findViewById(R.id.view_line);
        //数据
        textView_userAbout_item_name.setText(userItemBean.getItemName());
        textView_userAbout_item_info.setText(userItemBean.getItemInfo());
        imageView_userAbout_item_img.setImageResource(userItemBean.getItemImg());
        imageView_userAbout_item_arrow.setImageResource(userItemBean.getItemArrow());
        // The info text is made visible on every build, undoing any earlier hiding of that view.
        textView_userAbout_item_info.setVisibility(View.VISIBLE);

        // A fresh dialog on each build picks up the current stored phone number.
        createDialog();

        // Recycled rows need the divider set both ways; otherwise a row would keep the visibility
        // left by the card it showed before.
        if(card.isNeedBottomLine()){
            view_line.setVisibility(VISIBLE);
        }else{
            view_line.setVisibility(GONE);
        }
    }

    /**
     * Sets up the title, the button labels and colours, and the window size. The positive button
     * opens the dialer and the negative button only closes the dialog.
     */
    void createDialog(){
        selectDialog = new SelectDialog(context);
        selectDialog.setTitle("拨打客服电话");
        selectDialog.setButtonText("确定", "取消");
        selectDialog.setButtonTextColor(getResources().getColor(R.color.text_black6),
                getResources().getColor(R.color.text_black6));
        WindowManager.LayoutParams params = selectDialog.getWindow().getAttributes();
        // Integer maths multiplies before dividing. For example, a screen 1080 wide gives 1080 * 7
        // / 9 = 840.
        params.width = App.getInstance().screenWidth * 7 / 9;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        selectDialog.getWindow().setAttributes(params);

        selectDialog.setOnNegativeListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDialog.dismiss();
            }
        });

        selectDialog.setOnPositiveListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // `ACTION_DIAL` opens the dialer with the number filled in but does not place the
                // call. The number is read again at tap time with the same "phone" key as the
                // message.
                Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+AbSharedUtil.getString(context, "phone")));
                context.startActivity(intent);
                selectDialog.dismiss();
            }
        });

        // Shows the number that the positive button will dial, as it was stored when `build` ran.
        selectDialog.setMessage(AbSharedUtil.getString(context, "phone"));
    }

}
