/*
 * Presents the feedback form as one SuggestCard in the shared material list layout. This activity
 * only sets the title and adds the card; it does no sending itself.
 */
package com.example.administrator.yao.activity;

import android.os.Bundle;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.card.suggest.SuggestCard;

public class SuggestActivity extends GBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById below, otherwise material_listview is not
        // found.
        setContentViewFor720_1280(R.layout.template_materiallistview_layout);
        setTopTitle("意见反馈");
        ((MaterialListView) findViewById(R.id.material_listview)).add(new SuggestCard(this));
    }
}
