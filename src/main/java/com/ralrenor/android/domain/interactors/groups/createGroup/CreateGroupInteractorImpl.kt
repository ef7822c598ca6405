/*
 * Creates a chat group through RoomsRepository and reports the outcome to a DomainCallback on the
 * main thread. runTask stores the request and the optional avatar file in fields, and run reads
 * them, so run depends on runTask having set the request first, because it dereferences it with
 * !!. Network work runs on Dispatchers.IO in a fixed order: create the group, reload room
 * subscriptions for the stored space id, then upload the avatar if there is one. Each outcome is
 * delivered after switching to Dispatchers.Main.
 */
package com.ralrenor.android.domain.interactors.groups.createGroup

import com.ralrenor.android.chat.domain.model.Group
import com.ralrenor.android.chat.domain.repository.RoomsRepository
import com.ralrenor.android.chat.domain.repository.remote.api.request.CreateGroupRequest
import com.ralrenor.android.chat.domain.repository.remote.api.response.GroupChangeResponse
import com.ralrenor.android.chat.domain.repository.remote.api.safecall.ResultChatApi
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.data.errors.ErrorConstants
import com.ralrenor.android.domain.base.BaseInteractor
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.parsers.ErrorParser
import com.ralrenor.android.domain.models.parsers.GroupParser
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CreateGroupInteractorImpl(private val repository: RoomsRepository) :
    CreateGroupInteractor, BaseInteractor<Group>() {

    /**
     * A null value means the avatar upload step is skipped after the group is created.
     */
    private var avatarFile: File? = null

    private var request: CreateGroupRequest? = null

    /**
     * Called only after creation and the subscription reload have both succeeded, so the group
     * already exists. If the upload fails, the callback first gets success with the created group
     * and then a generic error, so callers can receive both calls.
     */
    private fun setGroupAvatar(groupData: Group) {
        GlobalScope.launch(Dispatchers.IO) {
            val result = repository.groupChangeAvatar(groupData.id ?: "", avatarFile!!)
            if (result is ResultChatApi.Success) {
                withContext(Dispatchers.Main) {
                    mCallback.success(groupData)
                }
            } else {
                withContext(Dispatchers.Main) {
                    mCallback.success(groupData)
                    mCallback.error(ErrorParser.toDomainErrorByCode(ResponseError()))
                }
            }
        }
    }

    override fun run() {

        // This check runs before any network call, so a path to a missing file reports the avatar
        // error and no group is created.
        if (avatarFile!=null && !avatarFile!!.exists()) {
            GlobalScope.launch(Dispatchers.Main) {
                mCallback.error(
                    ErrorParser.toDomainErrorByCode(
                        ResponseError(
                            ErrorConstants.ERROR_TYPE.SET_GROUP_AVATAR_ERROR,
                            ErrorConstants.ERROR_CODE.SET_GROUP_AVATAR_ERROR
                        )
                    )
                )
            }
            return
        }

        GlobalScope.launch(Dispatchers.IO) {
            val resultCreation = repository.groupCreate(request!!)
            if (resultCreation is ResultChatApi.Success) {
                // En cas d'èxit tornem a sincronitzar les subscripcions
                val spaceId = SharedPreferencesPrivateSpaces.getSpaceId()
                // If this reload fails, a generic error is reported even though groupCreate has
                // already succeeded on the server.
                val resultRoom = repository.loadRoomSubscriptions(spaceId)
                if (resultRoom is ResultChatApi.Success) {

                    if (avatarFile!=null) {
                        // The cast throws if the success payload is not a GroupChangeResponse.
                        val group =
                            GroupParser.getInstance()
                                .transform(resultCreation.data as GroupChangeResponse)
                        setGroupAvatar(group)
                    } else {
                        withContext(Dispatchers.Main) {
                            mCallback.success(
                                GroupParser.getInstance()
                                    .transform(resultCreation.data as GroupChangeResponse)
                            )
                        }
                    }

                } else {
                    withContext(Dispatchers.Main) {
                        mCallback.error(ErrorParser.toDomainErrorByCode(ResponseError()))
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    mCallback.error(ErrorParser.toDomainErrorByCode(ResponseError()))
                }
            }
        }
    }

    override fun runTask(group: Group, callback: DomainCallback<Group>) {
        // A null group name becomes an empty string.
        request = CreateGroupRequest(group.name ?: "")
        request!!.members = GroupParser.getInstance().getUsernameList(group.members)
        // Any non-empty avatarUrl is treated as a local file path. Whether the file exists is
        // checked later, in run.
        avatarFile = if (!group.avatarUrl.isNullOrEmpty()){File(group.avatarUrl ?: "")} else {null}
        super.runTask(callback)
    }
}
