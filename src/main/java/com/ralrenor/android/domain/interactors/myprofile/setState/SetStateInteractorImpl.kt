/*
 * Sets the current user's default presence through a socket call and returns the chosen presence
 * to the callback. runTask stores the presence and then hands the callback to the base class's
 * runTask. run converts the presence with UserParser and sends it. On success the application's
 * profile data, when it exists, is updated before the presence is posted on mMainThread.
 */
package com.ralrenor.android.domain.interactors.myprofile.setState

import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.chat.domain.model.User
import com.ralrenor.android.chat.domain.repository.remote.websocket.calls.UserSocketCall
import com.ralrenor.android.chat.domain.repository.remote.websocket.callback.ResponseSocketCallback
import com.ralrenor.android.domain.base.BaseInteractor
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.parsers.UserParser
import com.ralrenor.android.presentation.errors.DomainError

import org.json.JSONException

class  SetStateInteractorImpl : BaseInteractor<User.UserPresence>(), SetStateInteractor {

    private var presence: User.UserPresence? = null

    override fun run() {
        // A JSONException from the conversion or the call is logged and reported as a default
        // domain error. A socket error gets the same default error, and its text is dropped.
        try {
            UserSocketCall.setDefaultUserPresence(
                UserParser.getInstance().transform(presence),
                object : ResponseSocketCallback<Boolean> {
                    override fun error(error: String) {
                        mMainThread.post {
                            mCallback.error(DomainError(DomainError.ERROR_TYPE.DEFAULT))
                        }
                    }

                    override fun success(data: Boolean) {
                        if (MyApplication.appInstance.myProfileData != null) {
                            MyApplication.appInstance.myProfileData.setState(presence)
                        }
                        // The non-null assertion depends on runTask having stored a presence
                        // before run.
                        mMainThread.post { mCallback.success(presence!!) }
                    }
                })
        } catch (e: JSONException) {
            e.printStackTrace()
            mMainThread.post {
                mCallback.error(DomainError(DomainError.ERROR_TYPE.DEFAULT))
            }
        }
    }

    override fun runTask(
        presence: User.UserPresence,
        callback: DomainCallback<User.UserPresence>
    ) {
        this.presence = presence
        super.runTask(callback)
    }
}
