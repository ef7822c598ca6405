/*
 * Maps a help detail type to a view callback. For the contact section it also logs a
 * support-screen analytics event with the user id and the current space's id and name.
 */
package com.ralrenor.android.presentation.ui.help.helpDetail;

import com.ralrenor.android.application.MyApplication;
import com.ralrenor.android.presentation.ui.base.BasePresenter;
import com.ralrenor.android.presentation.ui.help.HelpActivity;
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces;

public class HelpDetailPresenter extends BasePresenter<HelpDetailContract.View> implements HelpDetailContract.Presenter {

    //region HELPERS METHODS

    private void loadInfo(){
        if(isViewAttached()){
            mView.showInfo();
        }
    }

    private void loadContact(){
        if(isViewAttached()){
            mView.showContact();
        }
    }

    //endregion



    //region CALLBACK METHODS

    @Override
    public void onInitialize(String detailType) {
        // detailType must be non-null, since switching on a null String throws
        // NullPointerException. Values matching neither HelpActivity constant leave the view
        // unchanged.
        switch(detailType){
            case HelpActivity.INFO:
                loadInfo();
                break;
            case HelpActivity.CONTACT:
                loadContact();
                // Logged even when no view is attached, so the event fires whether or not
                // showContact ran.
                MyApplication.appInstance.getManagerAnalytics().supportScreen(MyApplication.appInstance.getMyUserId(),
                        SharedPreferencesPrivateSpaces.getSpaceId(),
                        SharedPreferencesPrivateSpaces.getCurrentSpaceName()
                );
                break;
            default:
                break;
        }
    }

    //endregion
}
