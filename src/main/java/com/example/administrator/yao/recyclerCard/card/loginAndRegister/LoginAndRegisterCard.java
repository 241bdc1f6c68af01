package com.example.administrator.yao.recyclerCard.card.loginAndRegister;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * Card with no data beyond the inherited title and listener; what it shows is set by the
 * card_login_and_register layout.
 */
public class LoginAndRegisterCard extends ExtendedCard {
    public LoginAndRegisterCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_login_and_register;
    }
}
