/*
 * Shows a single item card with the app name and the installed version name under the shared top
 * bar; it makes no network request.
 */
package com.example.administrator.yao.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.example.administrator.yao.R;
import com.example.administrator.yao.fragment.UserAboutFragment;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;

public class AboutActivity extends GBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.template_materiallistview_layout);
        setTopTitle("关于我们");
        // Stays empty when the package lookup throws NameNotFoundException, so the card then shows
        // only the version prefix with nothing after it.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        ((MaterialListView) findViewById(R.id.material_listview)).add(
                UserAboutFragment.createItemCard(this, -1, getString(R.string.app_name), "版本 " + version, 0, 0));
    }
}
