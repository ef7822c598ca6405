/*
 * Builds chat-domain Group and MemberGroup objects from the REST response models for group lists,
 * group details, group changes and friend lists. The group-details path fills the most: the
 * creator, every member (each converted by the private per-member transform, which uses the
 * friend-status mapping and the UserParser singleton) and the current user's admin flag. Friend
 * handling reads the logged-in user id from MyApplication.appInstance, so that id must be
 * available before members are converted.
 */
package com.ralrenor.android.domain.models.parsers;

import com.ralrenor.android.application.MyApplication;
import com.ralrenor.android.chat.domain.model.Group;
import com.ralrenor.android.chat.domain.model.MemberGroup;
import com.ralrenor.android.chat.domain.model.User;
import com.ralrenor.android.chat.domain.repository.remote.api.request.FriendRequestStatus;
import com.ralrenor.android.chat.domain.repository.remote.api.response.CustomFieldsResponse;
import com.ralrenor.android.chat.domain.repository.remote.api.response.FriendResponse;
import com.ralrenor.android.chat.domain.repository.remote.api.response.GroupChangeResponse;
import com.ralrenor.android.chat.domain.repository.remote.api.response.GroupDetailsResponse;
import com.ralrenor.android.chat.domain.repository.remote.api.response.GroupListResponse;
import com.ralrenor.android.chat.domain.repository.remote.api.response.GroupMemberResponse;
import com.ralrenor.android.chat.domain.repository.remote.api.response.GroupResponse;
import com.ralrenor.android.domain.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupParser {

    /**
     * Lazily created shared instance; the parser holds no other fields, so callers share one
     * stateless object.
     */
    private static GroupParser INSTANCE;

    public static GroupParser getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new GroupParser();
        }
        return INSTANCE;
    }

    /**
     * Keeps member order, and each member's user data must be set, since getUsername() is called
     * on it directly.
     */
    public List<String> getUsernameList(List<MemberGroup> memberGroups) {
        List<String> usernameList = new ArrayList<>();

        for (MemberGroup memberGroup : memberGroups) {
            usernameList.add(memberGroup.getUserData().getUsername());
        }

        return usernameList;
    }

    /**
     * Each loop pass writes into the same Group, so the result holds the fields of the last group
     * in the list, and an empty list returns a Group with nothing set. The second setter call
     * leaves the creator name as the user's name rather than the username.
     */
    public Group transform(GroupListResponse groupListResponse) {
        Group group = new Group();

        for (int i = 0; i < groupListResponse.getGroups().size(); i++) {
            com.ralrenor.android.chat.domain.repository.remote.api.response.Group groupResponse = groupListResponse.getGroups().get(i);
            group.setAdminId(groupResponse.getU().getId());
            group.setCreatorName(groupResponse.getU().getUsername());
            group.setCreatorName(groupResponse.getU().getName());
            group.setId(groupResponse.getId());
            group.setName(groupResponse.getName());
            group.setFullName(groupResponse.getFname());
        }

        return group;
    }

    /**
     * Null, or any status other than ACCEPTED or PENDING, gives NO_STATUS. PENDING becomes
     * PENDING_SENT when the logged-in user is the sender and PENDING_RECEIVED otherwise, including
     * when sentFromId is null.
     */
    public MemberGroup.FRIEND_STATUS transform(FriendRequestStatus status, String sentFromId) {
        if (status == null) {
            return MemberGroup.FRIEND_STATUS.NO_STATUS;
        } else {
            switch (status) {
                case ACCEPTED:
                    return MemberGroup.FRIEND_STATUS.ACCEPTED;
                case PENDING:
                    if (MyApplication.appInstance.getMyUserId().equals(sentFromId)) {
                        return MemberGroup.FRIEND_STATUS.PENDING_SENT;
                    } else {
                        return MemberGroup.FRIEND_STATUS.PENDING_RECEIVED;
                    }
            }
        }
        return MemberGroup.FRIEND_STATUS.NO_STATUS;
    }

    /**
     * The admins list holds only the ids of members the server flags as admin, while a member's
     * own admin flag is also true when it is the creator. For example, with creator "c", a member
     * "c" without the server flag is marked admin but is not added to admins.
     */
    private void transform(String creatorId, Group group, List<GroupMemberResponse> memberList) {
        ArrayList<MemberGroup> members = new ArrayList<>();
        ArrayList<String> admins = new ArrayList<>();

        for (GroupMemberResponse memberResponse : memberList) {
            MemberGroup memberGroup = transform(memberResponse);

            if (memberResponse.isAdmin()) {
                memberGroup.setAdmin(creatorId.equals(memberGroup.getUserData().getId()));
                admins.add(memberResponse.getId());
            }

            memberGroup.setAdmin(memberResponse.isAdmin() || creatorId.equals(memberGroup.getUserData().getId()));

            members.add(memberGroup);
        }

        group.setAdmins(admins);
        group.setMembers(members);
    }

    /**
     * Returns an empty Group unless both room and members are present, and members are filled only
     * when the room names a creator, whose id drives the admin rule. The creator name starts as
     * the username and is replaced by the display name when that name is non-empty.
     */
    public Group transform(GroupDetailsResponse detailsResponse, String userId) {
        Group group = new Group();

        if (detailsResponse.getRoom() != null && detailsResponse.getMembers() != null) {
            if (detailsResponse.getRoom().getUserCreator() != null) {
                group.setAdminId(detailsResponse.getRoom().getUserCreator().getId());
                group.setCreatorName(detailsResponse.getRoom().getUserCreator().getUsername());
                if (detailsResponse.getRoom().getUserCreator().getName() != null && !detailsResponse.getRoom().getUserCreator().getName().isEmpty())
                    group.setCreatorName(detailsResponse.getRoom().getUserCreator().getName());
                transform(detailsResponse.getRoom().getUserCreator().getId(), group, detailsResponse.getMembers());
            }

            if (detailsResponse.getRoom().getCustomFields() != null && detailsResponse.getRoom().getCustomFields().getAvatarUrl() != null) {
                group.setAvatarUrl(detailsResponse.getRoom().getCustomFields().getAvatarUrl());
            }

            group.setDate(DateUtils.getDateStringFromDateTypeDDMMyyyy(detailsResponse.getRoom().getCreationDate()));
            group.setId(detailsResponse.getRoom().getId());
            group.setName(detailsResponse.getRoom().getName());
            group.setFullName(detailsResponse.getRoom().getFname());

            // If userId is not among the members, the current-user admin flag is left at its
            // default.
            GroupMemberResponse currentUserMember = getMemberById(detailsResponse.getMembers(), userId);
            if (currentUserMember != null)
                group.setCurrentUserAdmin(currentUserMember.isAdmin());

        }

        return group;
    }

    /**
     * Linear search that returns the first member whose id equals userId, or null when none does.
     */
    private GroupMemberResponse getMemberById(List<GroupMemberResponse> memberList, String userId) {
        for (GroupMemberResponse memberResponse : memberList) {
            if (memberResponse.getId().equals(userId)) {
                return memberResponse;
            }
        }

        return null;
    }

    private MemberGroup transform(GroupMemberResponse memberResponse) {
        MemberGroup memberGroup = new MemberGroup();
        User user;

        // The username falls back to the display name when it is null, and presence is set to
        // OFFLINE here.
        user = new User(memberResponse.getId(), memberResponse.getAvatarUrl(), memberResponse.getName(), memberResponse.getUsername() != null ? memberResponse.getUsername() : memberResponse.getName(), memberResponse.getEmail(),
                User.UserPresence.OFFLINE, UserParser.getInstance().transform(memberResponse.getRole()), memberResponse.isVerified());

        memberGroup.setUserData(user);

        if (memberResponse.isAdmin()) {
            memberGroup.setAdmin(memberResponse.isAdmin());
        }

        // The logged-in user is marked as a friend and gets no friend status. For anyone else, the
        // nested friend status, when present, sets both the friend flag and the pending direction,
        // and the plain isFriend flag is used only when it is absent.
        if (memberGroup.getUserData().getId().equals(MyApplication.appInstance.getMyUserId())) {
            memberGroup.setFriend(true);
        } else if (memberResponse.getFriendStatus() != null) {
            memberGroup.setFriend(memberResponse.getFriendStatus().getFriends());
            memberGroup.setIsFriendStatus(transform(memberResponse.getFriendStatus().getStatus(), memberResponse.getFriendStatus().getSentFrom()));
        } else {
            memberGroup.setFriend(memberResponse.isFriend());
        }

        return memberGroup;
    }


    /**
     * Returns an empty Group when no group is present. The timestamp is stored as given, whereas
     * the details path formats its creation date.
     */
    public Group transform(GroupChangeResponse groupChangeResponse) {
        Group group = new Group();

        GroupResponse groupResponse = groupChangeResponse.getGroup();

        if (groupResponse != null) {

            group.setName(groupResponse.getName());

            CustomFieldsResponse customFields = groupResponse.getCustomFields();
            if (customFields != null) {
                group.setAvatarUrl(customFields.getAvatarUrl());
            }

            group.setId(groupResponse.getId());
            group.setCreatorName(groupResponse.getU().getName());
            group.setAdminId(groupResponse.getU().getId());
            group.setDate(groupResponse.getTs());

        }

        return group;
    }

    /**
     * The avatar is set to an empty string and presence to OFFLINE.
     */
    public MemberGroup transform(FriendResponse response) {
        MemberGroup member = new MemberGroup();

        User user = new User(response.getUserId(), "", response.getName(), response.getUsername(),
                response.getEmail(), User.UserPresence.OFFLINE, UserParser.getInstance().transform(response.getRole()), response.isRoleVerified());

        member.setUserData(user);

        return member;
    }

    /**
     * Every friend is converted to a member, then any entry equal to one in members is dropped.
     * Because removeAll uses MemberGroup.equals, that method decides what counts as the same
     * person.
     */
    public ArrayList<MemberGroup> transformWithoutUserList(ArrayList<MemberGroup> members, List<FriendResponse> friendResponses) {
        ArrayList<MemberGroup> memberGroups = new ArrayList<>();
        for (FriendResponse friendResponse : friendResponses) {
            memberGroups.add(transform(friendResponse));
        }

        memberGroups.removeAll(members);

        return memberGroups;
    }
}
