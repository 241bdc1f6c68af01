/*
 * Shows one doctor's card with logo, name, grade, department and introduction. A tap on the card
 * opens a confirm dialog holding the doctor's phone number, and that dialog's positive button
 * opens the phone dialer with the number. build stores the DoctorInfo in a field, rebuilds the
 * dialog from it, then fills the views. The dialog's listeners read that same field when pressed.
 * The constructors only keep the Context used to create the dialog and start the dialer.
 */
package com.example.administrator.yao.recyclerCard.cardView.hospital;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ImageUtil;
import com.example.administrator.yao.beans.DoctorInfo;
import com.example.administrator.yao.control.SelectDialog;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.hospital.DoctorCard;

//简单的卡片(顾问电话等)
public class DoctorCardView extends CardItemView<DoctorCard> implements View .OnClickListener{
    private TextView textView_name;
    private TextView textView_title;
    private TextView textView_department;
    private TextView textView_call;
    private TextView textView_good;
    private ImageView imageView_logo;
    /**
     * Used to create the dialog and as the source for the dial Intent.
     */
    private Context context;
    public DoctorCardView(Context context) {
        super(context);
        this.context = context;
    }
    public DoctorCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    public DoctorCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }
    /**
     * build sets this before createDialog runs. The dialog message and the positive button both
     * read it, so createDialog depends on build having assigned it first.
     */
    private DoctorInfo doctorInfo;
    @Override
    public void build(DoctorCard card) {
        super.build(card);
        // The view handles its own taps through onClick, which only shows the dialog created on
        // the next lines.
        setOnClickListener(this);
        doctorInfo = card.getDoctorInfo();
        // Called after doctorInfo is assigned because the dialog's message is the phone number. A
        // new dialog is made on every build and replaces the previous one in selectDialog.
        createDialog();
        imageView_logo = (ImageView) findViewById(R.id.imageView_logo);
        textView_name = (TextView) findViewById(R.id.textView_name);
        textView_title = (TextView)findViewById(R.id.textView_title);
        textView_department = (TextView)findViewById(R.id.textView_department);
        textView_call = (TextView)findViewById(R.id.textView_call);
        textView_good = (TextView)findViewById(R.id.textView_good);
        textView_department.setText(doctorInfo.getDepartment());
        textView_good.setText(doctorInfo.getIntroduction());
        textView_name.setText(doctorInfo.getDoctor_name());
        textView_title.setText(doctorInfo.getGrade());
        // Forces the logo to a square a quarter of the screen width. For example, 1080 px gives
        // 270 by 270; integer division drops any remainder.
        ViewGroup.LayoutParams layoutParams = imageView_logo.getLayoutParams();
        layoutParams.width=App.getInstance().screenWidth/4;
        layoutParams.height=App.getInstance().screenWidth/4;
        imageView_logo.setLayoutParams(layoutParams);
        imageView_logo.setTag("NotScale");
        App.displayImageHttpOrFile(doctorInfo.getLogo(), imageView_logo, ImageUtil.OptionsNormal());

    }
    @Override
    public void onClick(View view) {
        // selectDialog only exists once build has run, since createDialog is called from there.
        selectDialog.show();
    }
    private SelectDialog selectDialog;
    void createDialog(){
        selectDialog = new SelectDialog(context);
        selectDialog.setTitle("拨打电话");
        selectDialog.setButtonText("确定","取消");
        selectDialog.setButtonTextColor(getResources().getColor(R.color.text_black6), getResources().getColor(R.color.text_black6));
        WindowManager.LayoutParams layoutParams = selectDialog.getWindow().getAttributes();
        // Multiplying before dividing keeps more of the integer result. A 1080 px screen gives 840
        // either way, but 1001 gives 7007 / 9 = 778 here, versus 1001 / 9 * 7 = 777.
        layoutParams.width = App.getInstance().screenWidth*7/9;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        selectDialog.getWindow().setAttributes(layoutParams);
        selectDialog.setOnNegativeListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDialog.dismiss();
            }
        });
        selectDialog.setOnPositiveListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call. The number is read from doctorInfo at click time.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+doctorInfo.getPhone_number()));
                context.startActivity(intent);
                selectDialog.dismiss();
            }
        });
        selectDialog.setMessage(doctorInfo.getPhone_number());
    }

}
