/*
 * Fills a card list with doctors. onCreate only sets up the screen, and the work is in the static
 * TaskGetDoctorList. That method needs nothing but the target MaterialListView, so any screen
 * holding such a list can call it and get the same DoctorCards.
 */
package com.example.administrator.yao.activity;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.DoctorInfo;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.card.hospital.DoctorCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

/**
 * The doctors alone (the "call" button of goods details).
 */
public class DoctorActivity extends GBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.template_materiallistview_layout);
        setTopTitle("咨询医生");
        TaskGetDoctorList((MaterialListView) findViewById(R.id.material_listview));
    }

    /**
     * Adds a DoctorCard for each doctor of doctor/index to listView.
     */
    public static void TaskGetDoctorList(final MaterialListView listView) {
        // A null activity is passed because the method is static and has none; the list view is
        // the only screen object the request gets.
        RequestServerManager.getInstance().handleMethodGet(null, listView, null, false,
                Constant.getRootUrl() + "app=doctor&act=index", "index",
                RequestServerManager.getInstance().getRequestParams("app=doctor&act=index", "1"),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        for (DoctorInfo doctorInfo : JSON.parseArray(result.getRetval().toString(), DoctorInfo.class)) {
                            // Cards are built with the list view's own context, since no activity
                            // reference exists in this static method.
                            DoctorCard card = new DoctorCard(listView.getContext());
                            card.setDoctorInfo(doctorInfo);
                            listView.add(card);
                        }
                    }

                    // A failure is ignored: no toast, and the list stays as it was.
                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                    }
                });
    }
}
