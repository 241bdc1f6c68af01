package com.example.administrator.yao.recyclerCard.card.reSetPasswordTwo;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * Card that carries a phone number string for the card_reset_password_two view; the number stays
 * null until setPhone_number is called.
 */
public class ReSetPasswordTwoCard extends ExtendedCard {
    private String phone_number;

    public ReSetPasswordTwoCard(Context context) {
        super(context);
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    /**
     * The layout id doubles as the list's view type.
     */
    @Override
    public int getLayout() {
        return R.layout.card_reset_password_two;
    }
}
