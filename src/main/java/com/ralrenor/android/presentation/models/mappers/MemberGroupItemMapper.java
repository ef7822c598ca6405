/*
 * Converts chat members and groups between domain objects (MemberGroup, Group, User) and
 * presentation items (ContactListItem, MemberGroupItem, GroupItem, CreateGroupItem), and sorts
 * member lists for display. Group conversions hand each member to a single-member transform
 * overload. Those overloads pass presence and role enums to UserItemMapper. One lazily created
 * instance is shared through getInstance and holds no state, so methods can be called in any
 * order. Several conversions copy only some fields, so any target field that is not set keeps
 * whatever its constructor gives it.
 */
package com.ralrenor.android.presentation.models.mappers;

import com.ralrenor.android.chat.domain.model.ContactListItem;
import com.ralrenor.android.chat.domain.model.Group;
import com.ralrenor.android.chat.domain.model.MemberGroup;
import com.ralrenor.android.chat.domain.model.User;
import com.ralrenor.android.chat.domain.model.UserItem;
import com.ralrenor.android.presentation.models.CreateGroupItem;
import com.ralrenor.android.presentation.models.GroupItem;
import com.ralrenor.android.presentation.models.MemberGroupItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MemberGroupItemMapper {

    /**
     * Single shared instance, created on the first getInstance call and returned by every later
     * call.
     */
    private static MemberGroupItemMapper INSTANCE;

    private MemberGroupItemMapper() {
    }

    public static MemberGroupItemMapper getInstance() {
        if (INSTANCE == null)
            INSTANCE = new MemberGroupItemMapper();
        return INSTANCE;
    }

    /**
     * Sorts the given list in place by username, ignoring case, and returns that same list rather
     * than a new one. Every item needs non-null user data and a non-null username, or the
     * comparator throws NullPointerException.
     */
    public ArrayList<MemberGroupItem> sortContactsByName(ArrayList<MemberGroupItem> list) {

        // Sorting
        Collections.sort(list, new Comparator<MemberGroupItem>() {
            @Override
            public int compare(final MemberGroupItem object1, final MemberGroupItem object2) {
                // Lowercasing both sides puts "alice" before "Bob". Without it, uppercase letters
                // would sort ahead of all lowercase ones.
                return object1.getUserData().getUsername().toLowerCase().compareTo(object2.getUserData().getUsername().toLowerCase());
            }
        });

        return list;
    }

    /**
     * Returns a new list with admins first, then all other members, each group ordered by username
     * without regard to case. The input list is read but not reordered. Example: bob (member), Ann
     * (admin), carl (admin), al (member) becomes Ann, carl, al, bob.
     */
    public ArrayList<ContactListItem> sortMembersByGroupRoleAndName(ArrayList<ContactListItem> list) {

        ArrayList<ContactListItem> adminList = new ArrayList<>();
        ArrayList<ContactListItem> memberList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isAdmin())
                adminList.add(list.get(i));
            else
                memberList.add(list.get(i));
        }

        Comparator comparator = new Comparator<ContactListItem>() {
            @Override
            public int compare(ContactListItem o1, ContactListItem o2) {
                return o1.getUserData().getUsername().toLowerCase().compareTo(o2.getUserData().getUsername().toLowerCase());
            }
        };

        // Sorting each group on its own before joining them keeps every admin ahead of every
        // member, whatever the names.
        Collections.sort(adminList, comparator);
        Collections.sort(memberList, comparator);

        // Appends the members after the admins, so adminList becomes the whole result.
        adminList.addAll(memberList);

        return adminList;
    }

    /**
     * Maps a domain friend status to the contact status of the same name. A null status, or any
     * constant not listed in the switch, yields NO_STATUS.
     */
    public ContactListItem.FriendRequestStatus toContactFriendStatus(MemberGroup.FRIEND_STATUS status) {

        if (status != null) {
            switch (status) {
                case NO_STATUS:
                    return ContactListItem.FriendRequestStatus.NO_STATUS;
                case PENDING_RECEIVED:
                    return ContactListItem.FriendRequestStatus.PENDING_RECEIVED;
                case PENDING_SENT:
                    return ContactListItem.FriendRequestStatus.PENDING_SENT;
                case ACCEPTED:
                    return ContactListItem.FriendRequestStatus.ACCEPTED;

            }
        }

        return ContactListItem.FriendRequestStatus.NO_STATUS;
    }

    /**
     * Copies each listed field of the group item, moderator ids included, into a new creation
     * item. The member list goes across as returned by getMembers, with no per-member conversion.
     */
    public CreateGroupItem toCreateGroupItem(GroupItem groupItem) {

        CreateGroupItem createGroupItem = new CreateGroupItem();
        createGroupItem.setAdminId(groupItem.getAdminId());
        createGroupItem.setAvatarUrl(groupItem.getAvatarUrl());
        createGroupItem.setCreatorName(groupItem.getCreatorName());
        createGroupItem.setDate(groupItem.getDate());
        createGroupItem.setId(groupItem.getId());
        createGroupItem.setName(groupItem.getName());
        createGroupItem.setModeratorIds(groupItem.getModeratorIds());
        createGroupItem.setMembers(groupItem.getMembers());


        return createGroupItem;
    }

    /**
     * Converts each member to a contact item, skipping any member whose username is null or empty,
     * and keeps input order. Every member must have user data. Example: usernames "ann", "" and
     * null give a one-item list.
     */
    public ArrayList<ContactListItem> transform(List<MemberGroup> list) {

        ArrayList<ContactListItem> result = new ArrayList<>();

        for (MemberGroup memberGroup : list) {
            if (memberGroup.getUserData().getUsername() != null && !memberGroup.getUserData().getUsername().isEmpty())
                result.add(transform(memberGroup));
        }

        return result;
    }

    /**
     * Converts presentation members back to domain members one at a time, in order, keeping the
     * admin and moderator flags that transform(MemberGroupItem) copies.
     */
    public ArrayList<MemberGroup> transformFromPresentation(List<MemberGroupItem> list) {
        ArrayList<MemberGroup> result = new ArrayList<>();

        for (MemberGroupItem item : list) {
            result.add(transform(item));
        }

        return result;
    }

    /**
     * Only user data and room id reach each MemberGroup, so the contact's admin, friend and
     * friend-request fields are not carried back.
     */
    private ArrayList<MemberGroup> transformFromPresentation(ArrayList<ContactListItem> list) {
        ArrayList<MemberGroup> result = new ArrayList<>();

        for (ContactListItem item : list) {
            result.add(transform(item));
        }

        return result;
    }

    /**
     * Builds the user part from the member's user data, converting presence and role through
     * UserItemMapper. It then adds friend-request status, room id, admin flag and friend flag. A
     * null role in the user data makes the role conversion throw.
     */
    public ContactListItem transform(MemberGroup memberGroup) {

        UserItem userItem = new UserItem(
                memberGroup.getUserData().getId(),
                memberGroup.getUserData().getAvatarUrl(),
                memberGroup.getUserData().getName(),
                memberGroup.getUserData().getUsername(),
                memberGroup.getUserData().getEmail(),
                UserItemMapper.getInstance().transform(memberGroup.getUserData().getUserPresence()),
                UserItemMapper.getInstance().transform(memberGroup.getUserData().getUserRole()),
                memberGroup.getUserData().isRoleVerified()
        );

        ContactListItem contactItem = new ContactListItem(userItem);
        contactItem.setFriendRequestStatus(toContactFriendStatus(memberGroup.getFriend_status()));
        contactItem.setRoomId(memberGroup.getRoomId());
        contactItem.setAdmin(memberGroup.isAdmin());
        contactItem.setFriend(memberGroup.isFriend());

        return contactItem;
    }

    /**
     * Copies the group's plain fields and converts members only when a list is present, because
     * looping over a null list would throw. Moderator ids are not copied.
     */
    public GroupItem transform(Group group) {
        GroupItem groupItem = new GroupItem();
        groupItem.setAdminId(group.getAdminId());
        groupItem.setAvatarUrl(group.getAvatarUrl());
        groupItem.setCreatorName(group.getCreatorName());
        groupItem.setDate(group.getDate());
        groupItem.setId(group.getId());
        if (group.getMembers() != null)
            groupItem.setMembers(transform(group.getMembers()));
        groupItem.setName(group.getName());
        return groupItem;
    }

    /**
     * Same mapping as toContactFriendStatus, but into MemberGroupItem's enum; null and unlisted
     * values again give NO_STATUS.
     */
    public MemberGroupItem.FRIEND_STATUS transform(MemberGroup.FRIEND_STATUS status) {

        if (status != null) {
            switch (status) {
                case NO_STATUS:
                    return MemberGroupItem.FRIEND_STATUS.NO_STATUS;
                case PENDING_RECEIVED:
                    return MemberGroupItem.FRIEND_STATUS.PENDING_RECEIVED;
                case PENDING_SENT:
                    return MemberGroupItem.FRIEND_STATUS.PENDING_SENT;
                case ACCEPTED:
                    return MemberGroupItem.FRIEND_STATUS.ACCEPTED;
            }
        }

        return MemberGroupItem.FRIEND_STATUS.NO_STATUS;

    }

    /**
     * Rebuilds a domain user from the contact's user data, passing an empty string in the avatar
     * position instead of reading the contact's avatar, and converts status and role back to
     * domain enums. Apart from the user, only the room id is copied.
     */
    private MemberGroup transform(ContactListItem contactListItem) {

        MemberGroup memberGroup = new MemberGroup();
        memberGroup.setUserData(new User(
                contactListItem.getUserData().getId(),
                "",
                contactListItem.getUserData().getName(),
                contactListItem.getUserData().getUsername(),
                contactListItem.getUserData().getEmail(),
                UserItemMapper.getInstance().transform(contactListItem.getUserData().getUserStatus()),
                UserItemMapper.getInstance().transform(contactListItem.getUserData().getUserRole()),
                contactListItem.getUserData().isRoleVerified()
        ));
        memberGroup.setRoomId(contactListItem.getRoomId());

        return memberGroup;
    }

    /**
     * Works like the contact overload but also copies the admin and moderator flags. Status and
     * role must both be non-null, because their reverse conversions switch on them directly.
     */
    public MemberGroup transform(MemberGroupItem item) {

        MemberGroup memberGroup = new MemberGroup();
        memberGroup.setUserData(new User(
                item.getUserData().getId(),
                "",
                item.getUserData().getName(),
                item.getUserData().getUsername(),
                item.getUserData().getEmail(),
                UserItemMapper.getInstance().transform(item.getUserData().getUserStatus()),
                UserItemMapper.getInstance().transform(item.getUserData().getUserRole()),
                item.getUserData().isRoleVerified()
        ));
        memberGroup.setAdmin(item.isAdmin());
        memberGroup.setModerator(item.isModerator());
        memberGroup.setRoomId(item.getRoomId());

        return memberGroup;
    }

    /**
     * Inverse of transform(Group): copies the plain fields, and converts members back through
     * transformFromPresentation only when the item has a member list.
     */
    public Group transform(GroupItem groupItem) {

        Group group = new Group();
        group.setAdminId(groupItem.getAdminId());
        group.setAvatarUrl(groupItem.getAvatarUrl());
        group.setCreatorName(groupItem.getCreatorName());
        group.setDate(groupItem.getDate());
        group.setId(groupItem.getId());
        if (groupItem.getMembers() != null)
            group.setMembers(transformFromPresentation(groupItem.getMembers()));
        group.setName(groupItem.getName());

        return group;
    }

    /**
     * Copies the same fields as the GroupItem overload, so moderator ids that toCreateGroupItem
     * set on the item do not reach the Group.
     */
    public Group transform(CreateGroupItem groupItem) {

        Group group = new Group();
        group.setAdminId(groupItem.getAdminId());
        group.setAvatarUrl(groupItem.getAvatarUrl());
        group.setCreatorName(groupItem.getCreatorName());
        group.setDate(groupItem.getDate());
        group.setId(groupItem.getId());
        if (groupItem.getMembers() != null)
            group.setMembers(transformFromPresentation(groupItem.getMembers()));
        group.setName(groupItem.getName());

        return group;
    }

    /**
     * Wraps each presentation member's user data and room id in a contact item; admin and
     * moderator flags are not carried over.
     */
    private ArrayList<ContactListItem> transform(ArrayList<MemberGroupItem> list) {
        ArrayList<ContactListItem> result = new ArrayList<>();

        for (MemberGroupItem memberGroupItem : list) {
            result.add(new ContactListItem(memberGroupItem.getUserData(), memberGroupItem.getRoomId()));
        }

        return result;
    }

}
