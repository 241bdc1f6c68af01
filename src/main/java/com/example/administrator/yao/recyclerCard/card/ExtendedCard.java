/*
 * Abstract Card that adds a title string, used as the base of most cards here; the title stays
 * null until setTitle is called.
 */
package com.example.administrator.yao.recyclerCard.card;

import android.content.Context;

/**
 * A card with a title.
 */
public abstract class ExtendedCard extends Card {
    private String title;

    public ExtendedCard(Context context) {
        super(context);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
