/*
 * Lets the user pick apps from game and software tabs and install them on a given set of pads. The
 * pad codes come from the fragment arguments written by newInstance. The selection lives in the
 * shared InstallSelectionManager singleton, which the install button reads and onDestroy clears. A
 * tap sends both to the batch-install presenter and also starts click logging through an aspect.
 * Success opens the install history screen and failure shows a toast.
 */
package com.brivitor.device.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.basecomp.mvp.InjectPresenter;
import com.google.android.material.tabs.TabLayout;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.aspectj.ThreadRunAspectj;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.device.R;
import com.brivitor.upload.presenter.imp.BatchInstallPresenterImp;
import com.brivitor.upload.view.BatchInstallView;

import java.util.ArrayList;
import java.util.List;

import app.core.DeviceTabsController;
import app.core.InstallClosure;
import app.core.InstallSelectionManager;
import app.core.Router;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CloudStoreFragment extends BaseInstallFragment implements BatchInstallView {

    public ArrayList padCodes;
    public TextView installButton;
    public List fragments = new ArrayList<GameFragment>();
    public TabLayout tabLayout;
    public String[] tabTitles = new String[2];
    public DeviceTabsController tabPagerHelper = new DeviceTabsController();
    public ViewPager viewPager;
    @InjectPresenter
    public BatchInstallPresenterImp batchInstallPresenterImp;

    @Override
    public void initView() {
        installButton = (TextView) findViewById(R.id.install_go);
        // Needs the bundle written by newInstance, and the key here must match the one used there.
        padCodes = getArguments().getStringArrayList("pad_id_list");
        setClickListener(installButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens unless both the pad list and the current selection are
                // non-empty. The logging call runs only after the install request has been sent.
                if (null != padCodes && padCodes.size() > 0) {
                    if (InstallSelectionManager.getInstance().getSelected().size() > 0) {
                        batchInstallPresenterImp.install(getContext(), padCodes, InstallSelectionManager.getInstance().getSelected());
                        callInstallBuired(CloudStoreFragment.this, padCodes);

                    }
                }

            }
        });
    }

    @Override
    public void loadDataMVP() {
        // The views and tabs are set up here rather than in initView. The two GameFragment pages
        // use the keys game and soft, and tabTitles must stay in the same order as fragments.
        tabLayout = (TabLayout) findViewById(R.id.install_tab);
        viewPager = (ViewPager) findViewById(R.id.install_viewpager);
        fragments.add(GameFragment.newInstance("game"));
        fragments.add(GameFragment.newInstance("soft"));
        tabTitles[0] = getContext().getResources().getString(R.string.basecomp_install_game);
        tabTitles[1] = getContext().getResources().getString(R.string.basecomp_install_soft);
        tabPagerHelper.setupWithPager(tabLayout, viewPager, getChildFragmentManager(), fragments, tabTitles);
    }

    @Override
    public void onBatchInstallSuccess(List list) {
        // Opens the history screen with isInstallSuccess set to true and request code 1003; the
        // list argument is not read.
        Router.getInstance().build("/pad_layer/batch_installtion_history").withBoolean("isInstallSuccess", true).navigation(getActivity(), 1003);
    }

    @Override
    public void onBatchInstallFail(int errorCode, String msg) {
        toastShort(msg);
    }

    @Override
    public void onError(int errorCode, String msg) {

    }

    @Override
    public void onRequestFail(int resultCode, String msg) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public int getLayoutID() {
        return R.layout.device_fragment_cloud_store;
    }


    public static CloudStoreFragment newInstance(ArrayList padCodes) {
        CloudStoreFragment fragment = new CloudStoreFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("pad_id_list", padCodes);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The selection singleton outlives this fragment, so clearing it here keeps picks from one
        // visit out of the next.
        InstallSelectionManager.getInstance().clear();
    }

    // Hands the logging body to the ThreadRun aspect, which runs it off the calling thread.
    @ThreadRun
    private void installBuired(ArrayList<String> padCodes) {
        Object[] args = {this, padCodes, Factory.makeJP(installJoinPoint, this, this, padCodes)};
        ThreadRunAspectj.aspectOf().runThread(new InstallClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * A static bridge that lets the click listener reach the private installBuired, with the
     * fragment passed in explicitly.
     */
    public static void callInstallBuired(CloudStoreFragment fragment, ArrayList padCodes) {
        fragment.installBuired(padCodes);
    }

    public static JoinPoint.StaticPart installJoinPoint;

    static {
        // Builds the join point once, when the class loads, before any installBuired call needs
        // it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CloudStoreFragment.java", CloudStoreFragment.class);
        // The signature strings describe installBuired and must stay in step with its name,
        // parameter type and parameter name.
        installJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "installBuired",
                        "com.brivitor.device.fragment.CloudStoreFragment", "java.util.ArrayList", "padCodes", "", "void"), 94);
    }

    // Joins the pad codes with commas and logs them as one batch install click.
    public static final void logBatchInstall(CloudStoreFragment fragment, ArrayList<String> padCodes, JoinPoint joinPoint) {
        // A null or empty list logs nothing. For example, P1 and P2 join into P1,P2: the first
        // code is appended bare and each later one with a leading comma.
        if (padCodes != null && padCodes.size() > 0) {
            StringBuilder installModeItem = new StringBuilder();
            for (int i = 0; i < padCodes.size(); i++) {
                String padCode = padCodes.get(i);
                if (i == 0) {
                    installModeItem.append(padCode);
                } else {
                    installModeItem.append("," + padCode);
                }
            }
            BuiredLogUploadHelper.logEvent("batchInstall",
                    "click",
                    installModeItem.toString(),
                    "BatchInstall");
        }
    }

}
