package com.ralrenor.android.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.ralrenor.android.BuildConfig;
import com.ralrenor.android.aboutyou.di.ManagerAboutYou;
import com.ralrenor.android.base.HttpClientFactory;
import com.ralrenor.android.chat.di.ManagerChat;
import com.ralrenor.android.chat.domain.repository.remote.api.RocketChatApiClient;
import com.ralrenor.android.chat.domain.repository.remote.api.RocketChatApiService;
import com.ralrenor.android.dagger.DaggerComponents;
import com.ralrenor.android.data.managers.ReconnectionManager;
import com.ralrenor.android.data.managers.analytics.ManagerAnalyticsApplication;
import com.ralrenor.android.data.managers.sharedPreferences.SharedPreferencesManager;
import com.ralrenor.android.data.room.db.RalreNorDatabase;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.interactors.auth.getRalrenorInfo.GetRalrenorInfoInteractorImpl;
import com.ralrenor.android.domain.models.MyProfile;
import com.ralrenor.android.domain.models.VersionApp;
import com.ralrenor.android.notifications.di.ManagerNotification;
import com.ralrenor.android.presentation.errors.DomainError;
import com.ralrenor.android.presentation.ui.base.BaseActivity;
import com.ralrenor.android.storyline.di.ManagerStoryline;

import java.io.File;

/**
 * The app's start: keeps the signed-in user, the app-wide state the screens share and the servers'
 * addresses, and joins the feature modules (chat, storyline, notifications, "You") through their
 * providers.
 */
public class MyApplication extends Application {

    /** A server origin (e.g. http://127.0.0.1:40123): when set, every backend is reached there. */
    public static final String SERVER_SETTING = "ralrenor.server";

    public enum AppStatus { MAINTENANCE, FORCE_UPDATE, NO_UPDATED }

    public static MyApplication appInstance;
    public static RalreNorDatabase database;
    public static RocketChatApiService rcApiService;

    public AppStatus appStatus;
    public boolean activityVisible;
    public boolean isInForeground;
    public AppLifecycleTracker appLifeCycle;
    public File tempAvatar;

    private Activity currentActivity;
    private String myUserId;
    private String myUserEmail;
    private MyProfile myProfileData;
    private DeepLinkHelper deepLinkHelper;

    private MedsChatProvider chatProvider;
    private MedsStorylineProvider storylineProvider;
    private MedsNotificationsProvider notificationsProvider;
    private MedsAboutYouProvider aboutYouProvider;

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;
        // the project in res/values/firebase.xml: a placeholder, so Firebase's calls run without the service
        FirebaseApp.initializeApp(this);
        SharedPreferencesManager.init(this);
        DaggerComponents.Companion.init(this);
        database = RalreNorDatabase.getAppDatabase();
        rcApiService = RocketChatApiClient.getInstance().create(ralrenorUrl(), HttpClientFactory.Companion.makeHttpClient());
        deepLinkHelper = new DeepLinkHelper(this);
        appLifeCycle = new AppLifecycleTracker(this);
        registerActivityLifecycleCallbacks(appLifeCycle);
        initProviders();
        new HumanSDKProvider(this);
        checkAppVersion();
    }

    /**
     * The server's version check: its flags, as received, give the status the screens act on
     * (maintenance or forced update open the maintenance view, an update on offer is recommended
     * once). With no answer the status stays unset.
     */
    private void checkAppVersion() {
        new GetRalrenorInfoInteractorImpl().runTask(new DomainCallback<VersionApp>() {
            @Override
            public void success(VersionApp info) {
                if (Boolean.TRUE.equals(info.getStopApp())) {
                    appStatus = AppStatus.MAINTENANCE;
                } else if (Boolean.TRUE.equals(info.getForceUpdate())) {
                    appStatus = AppStatus.FORCE_UPDATE;
                } else if (Boolean.TRUE.equals(info.getUpdateAvailable()) || Boolean.TRUE.equals(info.getUpdateRecommended())) {
                    appStatus = AppStatus.NO_UPDATED;
                } else {
                    appStatus = null;
                }
                // a screen already shown acts on it now, as the next one does when it resumes
                Activity front = appLifeCycle.getCurrentActivity();
                if (activityVisible && front instanceof BaseActivity) {
                    ((BaseActivity) front).checkAppStatus();
                }
            }

            @Override
            public void error(DomainError error) {
            }
        });
    }

    /** Called by the lifecycle tracker when the first activity starts and when the last one stops. */
    void setInForeground(boolean inForeground) {
        isInForeground = inForeground;
        if (inForeground) {
            ReconnectionManager.getInstance().setToForeground();
            ReconnectionManager.getInstance().registerNetworkListener();
        } else {
            ReconnectionManager.getInstance().setToBackground();
        }
    }

    /** (Re)joins the modules with the current user; the chat provider comes first, the storyline one reads it. */
    public void initProviders() {
        chatProvider = new MedsChatProvider(this, myUserId, myProfileData);
        ManagerChat.init(chatProvider);
        storylineProvider = new MedsStorylineProvider(this, myUserId, myProfileData);
        ManagerStoryline.init(storylineProvider);
        notificationsProvider = new MedsNotificationsProvider(this, myUserId, myProfileData);
        ManagerNotification.init(notificationsProvider);
        aboutYouProvider = new MedsAboutYouProvider(this, myUserId, myProfileData);
        ManagerAboutYou.init(aboutYouProvider);
    }

    public void removeUserData() {
        setMyUserId(null);
        setMyProfileData(null);
        myUserEmail = null;
        tempAvatar = null;
    }

    public static MyApplication getInstance() {
        return appInstance;
    }

    public static Context getContext() {
        return appInstance.getApplicationContext();
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    public String getMyUserId() {
        return myUserId;
    }

    public void setMyUserId(String myUserId) {
        this.myUserId = myUserId;
        if (chatProvider != null) {
            chatProvider.setIdUser(myUserId);
            storylineProvider.setIdUser(myUserId);
            notificationsProvider.setIdUser(myUserId);
            aboutYouProvider.setIdUser(myUserId);
        }
    }

    public String getMyUserEmail() {
        return myUserEmail;
    }

    public void setMyUserEmail(String myUserEmail) {
        this.myUserEmail = myUserEmail;
    }

    public MyProfile getMyProfileData() {
        return myProfileData;
    }

    public void setMyProfileData(MyProfile myProfileData) {
        this.myProfileData = myProfileData;
        if (chatProvider != null) {
            chatProvider.setMyProfile(myProfileData);
            storylineProvider.setMyProfile(myProfileData);
            notificationsProvider.setMyProfile(myProfileData);
            aboutYouProvider.setMyProfile(myProfileData);
        }
    }

    public DeepLinkHelper getDeepLinkHelper() {
        return deepLinkHelper;
    }

    public ManagerAnalyticsApplication getManagerAnalytics() {
        return ManagerAnalyticsApplication.Companion.getInstance(this);
    }

    /** The link a user shares to invite a colleague: the app's public web page. */
    public String getInvitationUrl() {
        return serverUrl(BuildConfig.RALRENOR_WWW_URL);
    }

    /**
     * A key the app keeps out of its sources (e.g. "hockey_app_key", "google_maps_key"): the setting
     * ralrenor.key.NAME, which ships empty; AppCenter and Maps then run without a key.
     */
    public String getApiKey(String name) {
        return System.getProperty("ralrenor.key." + name, "");
    }

    /**
     * A backend's address: the URL (or bare host) as the build gives it, or the same path on the
     * server the setting ralrenor.server names, when it is set.
     */
    public static String serverUrl(String url) {
        String origin = System.getProperty(SERVER_SETTING, "");
        int scheme = url.indexOf("://");
        String hostAndPath = scheme < 0 ? url : url.substring(scheme + 3);
        if (origin.isEmpty()) {
            return scheme < 0 ? "https://" + url : url;
        }
        int slash = hostAndPath.indexOf('/');
        return origin + (slash < 0 ? "" : hostAndPath.substring(slash));
    }

    /** The chat server, with no trailing slash. */
    public static String ralrenorUrl() {
        return serverUrl(BuildConfig.RALRENOR_WEB);
    }

    /** The backend provider; Retrofit needs the trailing slash. */
    public static String bpUrl() {
        return serverUrl(BuildConfig.BACKEND_PROVIDER_URL) + "/";
    }

    public static String toolsUrl() {
        return serverUrl(BuildConfig.TOOLS_HOST);
    }

    public static String businessUrl() {
        return serverUrl(BuildConfig.BUSINESS_URL);
    }

    public static String deeplUrl() {
        return serverUrl(BuildConfig.DEEPL_API_URL) + "/";
    }
}
