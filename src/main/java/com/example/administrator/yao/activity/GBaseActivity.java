/*
 * Builds the frame every screen uses. The base onCreate sets activity_base and finds the top bar,
 * its title and its back button, so subclasses must call super.onCreate before the other methods
 * here. setContentViewFor720_1280 then inflates the screen's own layout into frameLayout_content.
 * Subclasses that override onClick call super.onClick so the back button keeps finishing the
 * screen. A single ProgressDialog is created on first use and reused after that.
 */
package com.example.administrator.yao.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.yao.R;

/**
 * Base of every screen: the app's own top bar (back + title) over the screen's content.
 */
public class GBaseActivity extends FragmentActivity implements View.OnClickListener {
    private View topBar;
    private TextView textView_top_title;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the platform's setContentView directly, so the base layout is set once; screen
        // layouts go into the content frame, not over the top bar.
        super.setContentView(R.layout.activity_base);
        topBar = findViewById(R.id.relativeLayout_top_bar);
        textView_top_title = (TextView) findViewById(R.id.textView_top_title);
        findViewById(R.id.imageView_top_back).setOnClickListener(this);
    }

    /**
     * Puts the screen's layout (drawn for a 720x1280 design) under the top bar.
     */
    public void setContentViewFor720_1280(int layout) {
        ViewGroup content = (ViewGroup) findViewById(R.id.frameLayout_content);
        // Clears the frame first, so a second call replaces the earlier screen layout instead of
        // stacking under it.
        content.removeAllViews();
        LayoutInflater.from(this).inflate(layout, content, true);
    }

    public View getTopBar() {
        return topBar;
    }

    public void setTopTitle(String title) {
        textView_top_title.setText(title);
    }

    public Activity getActivity() {
        return this;
    }

    public void showLoadingDialog() {
        // Created lazily on the first show and then reused for every later show.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        // Safe to call before any show or twice in a row: a missing or hidden dialog is simply
        // left alone.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imageView_top_back) {
            finish();
        }
    }
}
