/*
 * Holds a UserItemBean and a bottom-line flag for one row laid out with card_user_about_item.
 */
package com.example.administrator.yao.recyclerCard.card.user;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.UserItemBean;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class UserAboutItemCard extends ExtendedCard {
    /**
     * Null until setUserItemBean is called.
     */
    private UserItemBean userItemBean;
    /**
     * False by default, so the flag is off unless setIsNeedBottomLine(true) is called.
     */
    private boolean isNeedBottomLine;

    public UserAboutItemCard(Context context) {
        super(context);
    }

    public UserItemBean getUserItemBean() {
        return userItemBean;
    }

    public void setUserItemBean(UserItemBean userItemBean) {
        this.userItemBean = userItemBean;
    }

    public boolean isNeedBottomLine() {
        return isNeedBottomLine;
    }

    public void setIsNeedBottomLine(boolean isNeedBottomLine) {
        this.isNeedBottomLine = isNeedBottomLine;
    }

    @Override
    public int getLayout() {
        return R.layout.card_user_about_item;
    }
}
