/*
 * Turns help-screen taps into navigation. Contact and info open the help detail screen, keyed by
 * HelpActivity's constants. FAQ, security and the two legal entries open a browser on a URL passed
 * through serverUrl. Only the FAQ and security paths catch ActivityNotFoundException, and they
 * tell the view no browser exists if it is still attached.
 */
package com.ralrenor.android.presentation.ui.help;

import android.content.ActivityNotFoundException;

import com.ralrenor.android.application.MyApplication;
import com.ralrenor.android.presentation.navigation.Router;
import com.ralrenor.android.presentation.ui.base.BasePresenter;

public class HelpPresenter extends BasePresenter<HelpContract.View> implements HelpContract.Presenter {

    @Override
    public void onClickContact() {
        Router.goToHelpDetail(mView.getViewActivity(), HelpActivity.CONTACT);
    }

    @Override
    public void onClickFAQS() {
        try {
            // The path puts the profile's platform short code between the base address and
            // /lnd/faqs.
            String url = MyApplication.serverUrl("https://service.example/" + MyApplication.appInstance.getMyProfileData().getPlatformShortCode() + "/lnd/faqs");
            Router.goToBrowserWithUrl(mView.getViewActivity(), url);
        } catch (ActivityNotFoundException e) {
            if (isViewAttached())
                mView.onWebBrowserNotFound();
        }
    }

    @Override
    public void onClickGDPR() {
        // GDPR and HIPAA open the same address and, unlike FAQ and security, catch no
        // ActivityNotFoundException.
        Router.goToBrowserWithUrl(mView.getViewActivity(), MyApplication.serverUrl("http://www.service.example/"));
    }

    @Override
    public void onClickHIPAA() {
        Router.goToBrowserWithUrl(mView.getViewActivity(), MyApplication.serverUrl("http://www.service.example/"));
    }

    @Override
    public void onClickInfo() {
        Router.goToHelpDetail(mView.getViewActivity(), HelpActivity.INFO);
    }

    @Override
    public void onClickSecurity() {
        try {
            String url = MyApplication.serverUrl("https://service.example/" + MyApplication.appInstance.getMyProfileData().getPlatformShortCode() + "/lnd/security");
            Router.goToBrowserWithUrl(mView.getViewActivity(), url);
        } catch (ActivityNotFoundException e) {
            if (isViewAttached())
                mView.onWebBrowserNotFound();
        }
    }


}
