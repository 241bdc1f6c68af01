/*
 * Shows stores in a plain ListView for the user to pick. onCreate puts the list straight into the
 * base content frame, then requests store/map_stie with the parameters from getStoreParams. On
 * success, storeInfos and the adapter's name list are built in the same order, so a tapped
 * position indexes the matching StoreInfo. The chosen store goes to App before the screen
 * finishes. getStoreParams is static, so other screens can build the same location parameters.
 */
package com.example.administrator.yao.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.StoreInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stores nearest first to the device's last known location; a tap sets App's store and returns RESULT_OK.
 */
public class LocationActivity extends GBaseActivity {
    /**
     * Added by hand to frameLayout_content rather than inflated from a layout.
     */
    private ListView listView;
    /**
     * Null until the request succeeds; the list has no adapter before then, so no item can be
     * tapped while it is null.
     */
    private List<StoreInfo> storeInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopTitle("选择门店");
        listView = new ListView(this);
        ((ViewGroup) findViewById(R.id.frameLayout_content)).addView(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Valid only because the adapter's names were added in the same order as
                // storeInfos.
                App.getInstance().setStoreInfo(storeInfos.get(position));
                setResult(RESULT_OK);
                finish();
            }
        });
        // No list view is passed here, since this screen uses a plain ListView and not a card
        // list.
        RequestServerManager.getInstance().handleMethodGet(this, null, null, false,
                Constant.getRootUrl() + "app=store&act=map_stie", "map_stie", getStoreParams(this),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // retval must be a JSON array of stores; the parsed list is kept for the
                        // item click handler.
                        storeInfos = JSON.parseArray(result.getRetval().toString(), StoreInfo.class);
                        List<String> names = new ArrayList<>();
                        for (StoreInfo storeInfo : storeInfos) {
                            names.add(storeInfo.getStore_name());
                        }
                        listView.setAdapter(new ArrayAdapter<>(LocationActivity.this, android.R.layout.simple_list_item_1, names));
                    }

                    // On failure the list keeps no adapter and stays empty.
                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                    }
                });
    }

    /**
     * lat and lng of the last known location, 0 and 0 when there is none or no location permission.
     */
    public static Map<String, String> getStoreParams(Context context) {
        // Stays null unless coarse location permission is granted and a last fix exists.
        Location location = null;
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Asks only the network provider and only for its cached fix, so nothing is requested
            // fresh; the result can be null.
            location = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        // Coordinates go in as text, for example latitude 31.2 and longitude 121.5 give "31.2" and
        // "121.5", while a missing fix gives "0" and "0"; the last argument is always "1".
        return RequestServerManager.getInstance().getRequestParams("app=store&act=map_stie",
                location == null ? "0" : location.getLatitude() + "", location == null ? "0" : location.getLongitude() + "", "1");
    }
}
