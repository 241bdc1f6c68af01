/*
 * Inflates a MaterialListView as the whole fragment view and starts two loads into it from
 * onCreateView: the doctor list through a static DoctorActivity helper, and the article index
 * through RequestServerManager. Each article in the reply is parsed with fastjson into a
 * HealthInfo and appended as a HealthCard. Each time the view is created, both loads start again
 * into the new list.
 */
package com.example.administrator.yao.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.example.administrator.yao.R;
import com.example.administrator.yao.activity.DoctorActivity;
import com.example.administrator.yao.beans.HealthInfo;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.card.hospital.HealthCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

/**
 * Hospital tab: the doctors, then the health articles.
 */
public class HospitalFragment extends Fragment {
    private MaterialListView mListview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list itself is the root view; attachToRoot is false because the fragment manager
        // adds the returned view to the container.
        mListview = (MaterialListView) inflater.inflate(R.layout.template_materiallistview_layout, container, false);
        // The helper receives this fragment's list and fills it.
        DoctorActivity.TaskGetDoctorList(mListview);
        TaskGetHealthList();
        return mListview;
    }

    private void TaskGetHealthList() {
        RequestServerManager.getInstance().handleMethodGet(null, mListview, null, false,
                Constant.getRootUrl() + "app=article&act=index", "index",
                RequestServerManager.getInstance().getRequestParams("app=article&act=index", "1"),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // retval is turned to text and parsed again as a JSON array of HealthInfo,
                        // and every element becomes a card appended at the end of the list.
                        for (HealthInfo healthInfo : JSON.parseArray(result.getRetval().toString(), HealthInfo.class)) {
                            HealthCard card = new HealthCard(getActivity());
                            card.setHealthInfo(healthInfo);
                            mListview.add(card);
                        }
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                    }
                });
    }
}
