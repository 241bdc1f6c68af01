/*
 * Hosts the four main tabs in a ViewPager and keeps the bottom radio buttons and the pager in step
 * in both directions. On creation it checks for an app update, builds the pages and wires the
 * listeners. It then refreshes the stored user when one is logged in and fetches a phone number;
 * both responses are saved to shared preferences. It also routes activity results to tab fragments
 * by request code and makes the back key a press-twice-to-exit gesture.
 */
package com.example.administrator.yao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.ab.util.AbSharedUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.yao.R;
import com.example.administrator.yao.adapter.MainFragmentAdapter;
import com.example.administrator.yao.beans.UserBean;
import com.example.administrator.yao.fragment.HospitalFragment;
import com.example.administrator.yao.fragment.ShoppingCartFragment;
import com.example.administrator.yao.fragment.ShoppingFragment;
import com.example.administrator.yao.fragment.UserAboutFragment;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;

/**
 * 应用主页
 */
public class MainActivity extends GBaseActivity {


    private ViewPager viewPager_viewpager;
    private RadioButton radioButton_main_shopping;//---购物
    private RadioButton radioButton_main_hospital;//---医院
    /**
     * This button drives index TAB_SHOPPING_CART, the ShoppingCartFragment page.
     */
    private RadioButton radioButton_main_buyOverseas;//---购物车
    private RadioButton radioButton_main_userAbout;//---我的
    private ArrayList<Fragment> list;
    private MainFragmentAdapter fragmentAdapter;

    /**
     * Time of the last back press that showed the exit toast; it is 0 at start, so the first press
     * always shows the toast.
     */
    private long exitTime;// 退出时间
    /**
     * These indexes must match the order in which initFragment adds the fragments to the list.
     */
    private static final int TAB_SHOPPING = 0;//---购物
    private static final int TAB_HOSPITAL = 1;//---医院
    private static final int TAB_SHOPPING_CART = 2;//---购物车
    private static final int TAB_USER_ABOUT = 3;//---我的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks Umeng's update agent to check for a newer app version before the layout is set.
        UmengUpdateAgent.update(this);
        setContentViewFor720_1280(R.layout.activity_main);
        // initView must run before initFragment and addListener, because both use the views it
        // finds.
        initView();
        initFragment();
        addListener();
        // User info is refreshed only when a user bean is held; the phone number is fetched in
        // every case.
        if (App.getInstance().getUserBean() != null) {
            TaskGetUserInfo(App.getInstance().getUserBean().getUser_id(), App.getInstance().getUserBean().getUser_checked());
        }
        TaskGetPhoneNum();
    }

    void initView() {

        getTopBar().setVisibility(View.GONE);

        viewPager_viewpager = (ViewPager) findViewById(R.id.viewPager_viewpager);
        radioButton_main_shopping = (RadioButton) findViewById(R.id.radioButton_main_shopping);
        radioButton_main_hospital = (RadioButton) findViewById(R.id.radioButton_main_hospital);
        radioButton_main_buyOverseas = (RadioButton) findViewById(R.id.radioButton_main_buyOverseas);
        radioButton_main_userAbout = (RadioButton) findViewById(R.id.radioButton_main_userAbout);

    }

    void initFragment() {
        list = new ArrayList<>();
        list.add(new ShoppingFragment());
        list.add(new HospitalFragment());
        list.add(new ShoppingCartFragment());
        list.add(new UserAboutFragment());
        fragmentAdapter = new MainFragmentAdapter(getSupportFragmentManager(), list);
        viewPager_viewpager.setAdapter(fragmentAdapter);
        // With four pages, a limit of 3 keeps every page alive, so switching tabs does not
        // recreate fragment views.
        viewPager_viewpager.setOffscreenPageLimit(3);
    }

    void addListener() {

        radioButton_main_shopping.setOnClickListener(this);
        radioButton_main_buyOverseas.setOnClickListener(this);
        radioButton_main_hospital.setOnClickListener(this);
        radioButton_main_userAbout.setOnClickListener(this);

        // Swiping the pager checks the matching radio button; taps go the other way through
        // onClick.
        viewPager_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case TAB_SHOPPING:
                        radioButton_main_shopping.setChecked(true);
                        break;
                    case TAB_HOSPITAL:
                        radioButton_main_hospital.setChecked(true);
                        break;
                    case TAB_SHOPPING_CART:
                        radioButton_main_buyOverseas.setChecked(true);
                        break;
                    case TAB_USER_ABOUT:
                        radioButton_main_userAbout.setChecked(true);
                        break;
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {

            case R.id.radioButton_main_shopping:
                // Passing false switches pages without the scroll animation.
                viewPager_viewpager.setCurrentItem(TAB_SHOPPING, false);
                break;
            case R.id.radioButton_main_hospital:
                viewPager_viewpager.setCurrentItem(TAB_HOSPITAL, false);
                break;
            case R.id.radioButton_main_buyOverseas:
                viewPager_viewpager.setCurrentItem(TAB_SHOPPING_CART, false);
                break;
            case R.id.radioButton_main_userAbout:
                viewPager_viewpager.setCurrentItem(TAB_USER_ABOUT, false);
                break;
        }
    }


    /**
     * 更新用户的最新信息
     */
    private void TaskGetUserInfo(String userId, String UserChecked) {
        // No list or refresh views and no load-more flag are passed, because this request does not
        // feed a list.
        RequestServerManager.getInstance().handleMethodGet(null, null, null, false,
                Constant.getRootUrl() + "app=member&act=member_info", "member_info",
                RequestServerManager.getInstance().getRequestParams("app=member&act=member_info", userId, UserChecked),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        UserBean userBean = JSON.parseObject(result.getRetval().toString(), UserBean.class);
                        // user_checked and sess_id are copied from the bean held before the call,
                        // so the new bean keeps them; this reads App's bean again, which was
                        // non-null when the request was started.
                        userBean.setUser_checked(App.getInstance().getUserBean().getUser_checked());
                        userBean.setSess_id(App.getInstance().getUserBean().getSess_id());
                        App.getInstance().setUserBean(userBean);
                        // The merged bean replaces the in-memory copy and is also saved as JSON
                        // under user_bean, so both hold the same data.
                        AbSharedUtil.putString(MainActivity.this, "user_bean", JSON.toJSONString(userBean));

                    }


                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                    }
                });

    }

    /**
     * 获取电话号码
     */
    private void TaskGetPhoneNum() {
        RequestServerManager.getInstance().handleMethodGet(null, null, null, false,
                Constant.getRootUrl() + "app=cc&act=index", "index",
                RequestServerManager.getInstance().getRequestParams("app=cc&act=index"),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        JSONObject jsonObject = (JSONObject) result.getRetval();
                        // Stores phone_number in shared preferences under the phone key.
                        AbSharedUtil.putString(MainActivity.this, "phone", jsonObject.getString("phone_number"));
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean actionHandled = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // a second back press within two seconds exits the app
                    if (System.currentTimeMillis() - exitTime > 2000L) {
                        Toast toast = Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT);

                        toast.show();
                        exitTime = System.currentTimeMillis();
                    } else {
                        // The analytics agent is told the process is ending before finish and
                        // System.exit close it.
                        MobclickAgent.onKillProcess(MainActivity.this);
                        MobclickAgent.onKillProcess(MainActivity.this);

                        this.finish();
                        System.exit(0);
                    }
                    // Back down events are consumed in both branches; other back events go to
                    // super.
                    actionHandled = true;
                } else {
                    actionHandled = super.onKeyDown(keyCode, event);
                }
                break;
            default:
                actionHandled = super.onKeyDown(keyCode, event);
                break;
        }

        return actionHandled;
    }

    /**
     * 将返回结果转交给对应的页面
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes map to tabs: 0 goes to shopping and 5 to the user tab only on RESULT_OK,
        // while 2 goes to the cart, 3 to the hospital and 4 to the user tab on any result code.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            fragmentAdapter.getItem(TAB_SHOPPING).onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 2) {
            fragmentAdapter.getItem(TAB_SHOPPING_CART).onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 3) {
            fragmentAdapter.getItem(TAB_HOSPITAL).onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 4) {
            fragmentAdapter.getItem(TAB_USER_ABOUT).onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 5 && resultCode == RESULT_OK) {
            fragmentAdapter.getItem(TAB_USER_ABOUT).onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Only session counting is done here; unlike the goods list, this screen does not call
        // onPageStart or onPageEnd.
        MobclickAgent.onResume(this);
        Log.i("------>>>>>>onresume", "onresume");


    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        Log.i("------>>>>>>onPause", "onPause");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("------>>>>>>onDestroy", "onDestroy");

    }


}
