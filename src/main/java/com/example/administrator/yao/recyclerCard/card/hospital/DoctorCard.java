package com.example.administrator.yao.recyclerCard.card.hospital;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.DoctorInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * Card that holds one DoctorInfo for the card_doctor view; the info stays null until setDoctorInfo
 * is called.
 */
public class DoctorCard extends ExtendedCard {
    private DoctorInfo doctorInfo;

    public DoctorCard(Context context) {
        super(context);
    }

    public DoctorInfo getDoctorInfo() {
        return doctorInfo;
    }

    public void setDoctorInfo(DoctorInfo doctorInfo) {
        this.doctorInfo = doctorInfo;
    }

    /**
     * The layout id doubles as the list's view type.
     */
    @Override
    public int getLayout() {
        return R.layout.card_doctor;
    }
}
