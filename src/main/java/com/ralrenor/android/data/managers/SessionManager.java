/*
 * Keeps one process-wide login session for the chat backend. An HTTP login interactor confirms the
 * user, then the socket is reconnected, and each CONNECTED state logs the socket in with the
 * stored token, syncs subscriptions, sends pending messages and registers the push token. Socket
 * status is observed from construction, so a DISCONNECTING state, or an error closure while a
 * token is stored, reconnects by itself. login and resume store the caller's
 * CompleteLoginCallback, which receives the outcome later. Logout unregisters the push token and
 * then wipes preferences, local databases and user data.
 */
package com.ralrenor.android.data.managers;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.ralrenor.android.application.MyApplication;
import com.ralrenor.android.base.HttpClientFactory;
import com.ralrenor.android.chat.di.ManagerChat;
import com.ralrenor.android.chat.domain.repository.MessagesRepository;
import com.ralrenor.android.chat.domain.repository.remote.websocket.SocketManager;
import com.ralrenor.android.chat.domain.repository.remote.websocket.callback.ResponseSocketCallback;
import com.ralrenor.android.chat.domain.repository.remote.websocket.calls.AuthSocketCall;
import com.ralrenor.android.chat.domain.repository.remote.websocket.calls.PushSocketCall;
import com.ralrenor.android.chat.domain.repository.remote.websocket.request.PushRequest;
import com.ralrenor.android.chat.domain.repository.remote.websocket.request.TokenRequest;
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.LoginResponse;
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError;
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.SocketError;
import com.ralrenor.android.chat.domain.repository.room.ChatDatabase;
import com.ralrenor.android.dagger.DaggerComponents;
import com.ralrenor.android.data.callbacks.ResponseCallback;
import com.ralrenor.android.data.managers.sharedPreferences.SharedPreferencesManager;
import com.ralrenor.android.data.repositories.backendProvider.BackendProviderRepository;
import com.ralrenor.android.data.repositories.backendProvider.BackendProviderRepositoryImpl;
import com.ralrenor.android.data.repositories.rocketchat.auth.AuthRepository;
import com.ralrenor.android.data.room.db.RalreNorDatabase;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.interactors.auth.login.LoginInteractorImpl;
import com.ralrenor.android.domain.interactors.chat.resetLocalData.ResetLocalDataBaseInteractor;
import com.ralrenor.android.domain.interactors.chat.resetLocalData.ResetLocalDataBaseInteractorImpl;
import com.ralrenor.android.domain.interactors.chat.sendPendingMessages.SendPendingMessagesInteractorImpl;
import com.ralrenor.android.domain.interactors.contacts.blockContacts.getBlockedContacts.GetBlockedContactsInteractor;
import com.ralrenor.android.domain.interactors.contacts.blockContacts.getBlockedContacts.GetBlockedContactsInteractorImpl;
import com.ralrenor.android.notifications.di.ManagerNotification;
import com.ralrenor.android.presentation.errors.DomainError;
import com.ralrenor.android.presentation.navigation.Router;
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces;

import org.json.JSONException;

import javax.inject.Inject;

public class SessionManager {

    /**
     * Created lazily by getInstance; volatile so the double-checked lock hands other threads a
     * fully constructed object.
     */
    private static volatile SessionManager INSTANCE;
    /**
     * Filled by the Dagger injection in init; used here only to delete the push token on the
     * server.
     */
    @Inject
    AuthRepository mAuthRepository;
    private GetBlockedContactsInteractor mGetBlockedContactsInteractor;
    private ResetLocalDataBaseInteractor mResetLocalDataBaseInteractor;
    private static final String TAG = SessionManager.class.getSimpleName();
    private BackendProviderRepository mBProviderRepository;
    private LoginInteractorImpl mLoginInteractor;
    private SendPendingMessagesInteractorImpl mPendingMessagesInteractor;
    /**
     * Set by login and resume, so the latest caller replaces any earlier one; sendError and
     * sendSuccess skip it while null.
     */
    private CompleteLoginCallback mLoginCallback;
    private SubscriptionManager subscriptionManager;
    /**
     * Held in fields so the same objects are passed on every reconnect and removed again in
     * initSocketChanges.
     */
    private SocketManager.SocketSessionCallback socketSessionCallback = this::handleSocketError;
    private Observer<SocketManager.State> stateObserver = this::onSocketStateChanged;

    /**
     * Builds the dependencies first, then attaches the socket status observer.
     */
    public SessionManager() {
        init();
        initSocketChanges();
    }

    private void logoutOnFailure(Exception e) {
        logout();
    }

    /**
     * Only INVALID_SESSION reaches the login callback, as an INVALID error; other socket errors
     * are dropped here.
     */
    private void handleSocketError(SocketError.Error error) {
        switch (error) {
            case INVALID_SESSION:
                sendError(new DomainError(DomainError.ERROR_TYPE.INVALID));
                break;
        }
    }

    private void onSocketStateChanged(SocketManager.State state) {
        switch (state) {

            case ERROR_CLOSURE:
                Log.e(TAG, "Error that close the socket...");
                // Clearing the token in cleanUserData therefore leaves the socket closed after an
                // error closure, while DISCONNECTING below reconnects with no such check.
                if (!SharedPreferencesManager.getToken().isEmpty()) {
                    Log.v(TAG, "In this point try to connect");
                    tryReconnection();
                }
                break;
            case DISCONNECTING:
                tryReconnection();
                break;
            case CONNECTED:
                resumeRocketChat();
                break;
        }
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from building two sessions.
     */
    public static SessionManager getInstance() {
        if (INSTANCE == null) {
            synchronized (SessionManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SessionManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Drops the instance id token from the local notification manager and asks the server to
     * delete it; the server's answer goes to callback.
     */
    private void unregisterInstanceToken(ResponseCallback callback, InstanceIdResult task) {
        final String token = task.getToken();
        ManagerNotification.unRegisterToken(token);
        mAuthRepository.deleteToken(token, callback);
    }

    private void init() {
        // Assigns mAuthRepository through SessionManager_MembersInjector.
        DaggerComponents.repositoryComponent.inject(this);
        mBProviderRepository = new BackendProviderRepositoryImpl();
        // Pending messages go through a repository built from the app URL, a new HTTP client and
        // the message DAO of the chat database, opened with the chat provider's context and key.
        mPendingMessagesInteractor = new SendPendingMessagesInteractorImpl(
                new MessagesRepository(
                        MyApplication.ralrenorUrl(),
                        HttpClientFactory.Companion.makeHttpClient(),
                        ChatDatabase.Companion.getChatDatabase(ManagerChat.Companion.getProvider().getContext(), ManagerChat.Companion.getProvider().getKeyDataBase()).getMessageDao())
        );
        mGetBlockedContactsInteractor = new GetBlockedContactsInteractorImpl();
        mLoginInteractor = new LoginInteractorImpl();
        mResetLocalDataBaseInteractor = new ResetLocalDataBaseInteractorImpl(RalreNorDatabase.getAppDatabase());
        subscriptionManager = new SubscriptionManager();
    }

    private void initSocketChanges() {
        // Removing first keeps a single registration if this runs again; observeForever has no
        // lifecycle owner, so the observer stays until removed.
        SocketManager.getInstance().getStatus().removeObserver(stateObserver);
        SocketManager.getInstance().getStatus().observeForever(stateObserver);
    }


    private void logout() {
        // Passes false because logoutAndCleanData has already asked for the push token removal
        // before reaching here.
        cleanUserData(false);
        Router.goToLoginAndCleanStack();
    }

    /**
     * Runs on each CONNECTED state, so every reconnection logs the socket in again and repeats the
     * sync steps below.
     */
    private void resumeRocketChat() {
        String token = SharedPreferencesManager.getToken();
        Log.d(TAG, "resuming with stored token");
        // Without a stored token the socket cannot be authenticated, so the caller gets
        // NOT_LOGGED.
        if (!token.isEmpty()) {

            try {
                AuthSocketCall.login(token, new ResponseSocketCallback<LoginResponse>() {
                    @Override
                    public void error(String error) {
                        Log.e(TAG, error);
                        Log.d(TAG, "stored token was rejected");
                        SessionManager.this.sendError(new DomainError(DomainError.ERROR_TYPE.NOT_LOGGED));
                    }

                    @Override
                    public void socketError(SocketError error) {

                    }

                    @Override
                    public void success(LoginResponse loginResponse) {

                        //update the current token data
                        if (loginResponse.getToken() != null && !loginResponse.getToken().isEmpty())
                            SharedPreferencesManager.updateToken(loginResponse.getToken());

                        // init rebuilds the interactors and the subscription manager and injects
                        // the repository again before they are used for this session.
                        init();
                        subscriptionManager.syncSubscriptions();

                        SessionManager.this.sendPendingMessages();

                        // The push token is registered only after the socket login succeeds; a
                        // true reply loads blocked contacts with no callback, false reports NULL,
                        // and a failure to fetch the instance id goes to handleLoginFailure.
                        SessionManager.this.registerTokenNotifications(new ResponseSocketCallback<Boolean>() {
                            @Override
                            public void error(String message) {
                                sendError(new DomainError(DomainError.ERROR_TYPE.NOT_LOGGED));
                            }

                            @Override
                            public void userPresenceResponse(String status, String userId) {

                            }

                            @Override
                            public void socketError(SocketError socketError) {

                            }

                            @Override
                            public void success(Boolean response) {
                                if (response)
                                    mGetBlockedContactsInteractor.loadBlockedContacts(null);
                                else
                                    sendError(new DomainError(DomainError.ERROR_TYPE.NULL));
                            }
                        }, this::handleLoginFailure, mLoginCallback);

                    }

                    private void handleLoginFailure(Exception e) {
                        SessionManager.this.sendError(new DomainError(DomainError.ERROR_TYPE.NULL));
                    }

                    @Override
                    public void userPresenceResponse(String status, String userId) {

                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                // A login request that cannot be built as JSON is reported as NOT_LOGGED.
                sendError(new DomainError(DomainError.ERROR_TYPE.NOT_LOGGED));
            }

        } else
            sendError(new DomainError(DomainError.ERROR_TYPE.NOT_LOGGED));
    }

    private void sendError(DomainError error) {
        if (mLoginCallback != null)
            mLoginCallback.errorCompleteLogin(error);
    }

    private void sendPendingMessages() {
        mPendingMessagesInteractor.runTask();
    }


    /**
     * Besides notifying the caller, clears the first-time flag and sends whatever the socket has
     * queued.
     */
    private void sendSuccess() {
        if (mLoginCallback != null)
            mLoginCallback.successCompleteLogin();

        SharedPreferencesManager.updateFirstTimeInApp(false);
        SocketManager.getInstance().sendQueue();
    }


    /**
     * Closes any current socket, then connects with socketSessionCallback so errors from the new
     * connection reach handleSocketError.
     */
    private void tryReconnection() {
        SocketManager.getInstance().disconnect();
        SocketManager.getInstance().connect(socketSessionCallback);
    }

    public void cleanUserData(boolean sendDeleteToken) {
        // With true, the push token removal is only started; its result and failure are ignored,
        // and the local wipe below does not wait for it.
        if (sendDeleteToken)
            unregisterTokenNotifications(new ResponseCallback<Boolean>() {
                @Override
                public void error(ResponseError error) {

                }

                @Override
                public void success(Boolean result) {

                }
            }, e -> {
            });
        // The socket is closed before the tokens it logs in with are cleared.
        SocketManager.getInstance().disconnect();
        mBProviderRepository.deleteUserData();
        // Once the stored token is null, later error closures no longer reconnect and
        // resumeRocketChat reports NOT_LOGGED.
        SharedPreferencesManager.updateAccessToken(null);
        SharedPreferencesManager.updateToken(null);
        SharedPreferencesPrivateSpaces.updatedHasRoomListFirstSync(false);
        SharedPreferencesPrivateSpaces.updateSpaceId("");
        SharedPreferencesPrivateSpaces.setCurrentSpaceName("");

        MyApplication.appInstance.removeUserData();
        mResetLocalDataBaseInteractor.resetLocalDataBase();
    }

    /**
     * Success arrives once the HTTP login succeeds, while errors can arrive later from the socket
     * login, push registration or socket session.
     */
    public interface CompleteLoginCallback {
        void successCompleteLogin();

        void errorCompleteLogin(DomainError e);
    }

    /**
     * Login domain callback.
     */

    private class LoginListener implements DomainCallback<Boolean> {
        /**
         * Success is reported before connecting; the new socket takes the place of any open one,
         * and its CONNECTED state then triggers resumeRocketChat.
         */
        @Override
        public void success(Boolean isLoggedIn) {

            // A false result is reported as NOT_LOGGED, and the socket is then left as it is.
            if (isLoggedIn) {
                sendSuccess();
                tryReconnection();
            } else
                sendError(new DomainError(DomainError.ERROR_TYPE.NOT_LOGGED));
        }

        @Override
        public void error(DomainError e) {
            // Interactor errors go to the stored callback unchanged.
            sendError(e);

        }
    }

    /**
     * The callback is stored before the task runs so that results arriving at any later point can
     * reach it.
     */
    public void login(String email, String password, CompleteLoginCallback loginCallback) {
        mLoginCallback = loginCallback;
        mLoginInteractor.runTask(email, password, new LoginListener());
    }

    /**
     * logout runs in each of the three outcomes (server success, server error, instance id
     * failure), so the user reaches the login screen even when the push token cannot be removed.
     */
    public void logoutAndCleanData() {
        unregisterTokenNotifications(new ResponseCallback<Boolean>() {
            @Override
            public void error(ResponseError error) {
                logout();
            }

            @Override
            public void success(Boolean result) {
                logout();
            }
        }, e -> logoutOnFailure(e));
    }

    /**
     * Fetches the instance id token, registers it locally, then sends it over the socket with the
     * user id, device id and app package; the socket reply goes to response and an instance id
     * failure goes to error.
     */
    public void registerTokenNotifications(ResponseSocketCallback<Boolean> response, OnFailureListener error, SessionManager.CompleteLoginCallback loginCallback) {
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(result -> {
            final String newToken = result.getToken();
            ManagerNotification.registerToken(newToken);
            try {
                PushSocketCall.updateDeviceToken(new PushRequest(MyApplication.getInstance().getMyUserId(),
                                SharedPreferencesManager.getDeviceId(),
                                new TokenRequest(newToken)
                                , "com.ralrenor.android")
                        , response);
            } catch (JSONException e) {
                e.printStackTrace();

                // A request that cannot be built as JSON is reported as DEFAULT to the given
                // callback, which is separate from the stored one.
                if (loginCallback != null)
                    loginCallback.errorCompleteLogin(new DomainError(DomainError.ERROR_TYPE.DEFAULT));
            }

        }).addOnFailureListener(error);
    }


    public void resume(CompleteLoginCallback loginCallback) {
        mLoginCallback = loginCallback;
        // Uses the overload without credentials and follows the same listener path as login.
        mLoginInteractor.runTask(new LoginListener());
    }

    /**
     * Only starts the removal; results arrive later through response or error.
     */
    public void unregisterTokenNotifications(ResponseCallback<Boolean> response, OnFailureListener error) {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(result -> unregisterInstanceToken(response, result))
                .addOnFailureListener(error);

    }
}
