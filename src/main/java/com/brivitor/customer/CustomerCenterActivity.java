/*
 * Hosts the customer centre screen, reached through the route /customer_layer/customer_center.
 * initView tints the status bar and inflates a navigation bar into layout_contents, with a title,
 * a back button and a network-check shortcut. It then fills a ViewPager with the single fragment
 * that the router returns for /customer_layer/customer_manager. The activity loads no data and
 * ignores request failures; all content work happens in that fragment.
 */
package com.brivitor.customer;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.brivitor.customer.fragment.CustomerCenterFragment;

import java.util.ArrayList;

import app.core.ActionWidget;
import app.core.FragmentListAdapter;
import app.core.Router;
import app.core.StatusBarUtils;

@Route(path = "/customer_layer/customer_center")
public class CustomerCenterActivity extends BaseMVPActivity {

    public ActionWidget navigationBar;
    public ViewGroup contentsLayout;
    public FragmentListAdapter pagerAdapter;
    public ViewPager viewPager;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_customer_center;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public void loadDataforMvp() {

    }
    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        contentsLayout = findViewById(R.id.layout_contents);
        // Both click handlers ignore taps that isFastClick flags, so a quick double tap does not
        // repeat finish or the network check navigation.
        navigationBar = new ActionWidget.Builder(this, R.layout.basecomp_customer_center_navigation_bar, contentsLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.tab_customer))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!isFastClick()){
                            finish();
                        }
                    }
                })
                .setOnClickListener(R.id.rl_network_trace, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            Router.getInstance().build("/nework_layer/check").navigation();
                        }
                    }
                })
                .build();
        viewPager = findViewById(R.id.fragment_container_customer);
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), new ArrayList<>());
        // The cast requires the router to return a CustomerCenterFragment for this path; any other
        // type throws ClassCastException here.
        CustomerCenterFragment customerManager = (CustomerCenterFragment) Router.getInstance().build("/customer_layer/customer_manager").navigation();
        pagerAdapter.addFragment(customerManager);
        viewPager.setAdapter(pagerAdapter);
        // Every callback is empty, so page changes have no effect; with one page added there is
        // nothing to switch to.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {

            }
            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void initData() {

    }


    @Override
    public void onRequestFail(int errCode, String errMsg) {

    }

    @Override
    public void onError(int errorCode, String errorMsg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
