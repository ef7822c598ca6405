/*
 * Converts REST and websocket response objects into the chat domain models (User, Contact,
 * ContactProfile, ContactListItem) and maps role, presence and friend-request enums between the
 * two layers. All logic lives in stateless companion functions. The public entry points such as
 * toContactProfileChat, toContactListItem and the transform overloads hand nested lists and enums
 * to the private helpers. The only outside state read is the current user id from
 * ManagerChat.provider, which decides whether a pending friend request was sent or received. Null
 * or unknown inputs mostly fall back to fixed defaults such as OFFLINE, USER, DOCTOR or NO_STATUS
 * rather than failing.
 */
package com.ralrenor.android.chat.util

import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.model.Contact
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.domain.model.ContactProfile
import com.ralrenor.android.chat.domain.model.MedicalCenter
import com.ralrenor.android.chat.domain.model.MedicalService
import com.ralrenor.android.chat.domain.model.Specialty
import com.ralrenor.android.chat.domain.model.User
import com.ralrenor.android.chat.domain.model.UserItem
import com.ralrenor.android.chat.domain.repository.remote.api.request.FriendRequestStatus
import com.ralrenor.android.chat.domain.repository.remote.api.response.ContactProfileResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.MedicalCenterResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.SpecialtyResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.UsernameResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.UserResponse
import java.util.ArrayList

class UserParser {

    companion object {

        /**
         * A null list yields null, while an empty list yields an empty list. Elements are typed
         * non-null, so toSpecialty returns a value for each one and the !! holds.
         */
        private fun getSpecialties(specialtyResponses: List<SpecialtyResponse>?): ArrayList<Specialty>? {
            if (specialtyResponses != null) {
                val specialties = ArrayList<Specialty>()
                val size = specialtyResponses.size
                for (i in 0 until size) {
                    specialties.add(toSpecialty(specialtyResponses[i])!!)
                }
                return specialties
            }
            return null
        }

        /**
         * Copies the name and main flag and wraps each raw service entry in a MedicalService. A
         * null service list produces an empty services list, not null.
         */
        private fun toMedicalCenter(response: MedicalCenterResponse): MedicalCenter {

            val center = MedicalCenter()
            center.name = response.name

            val services: MutableList<MedicalService> = ArrayList()
            val serviceResponses = response.service
            if (serviceResponses != null) {
                for (service in serviceResponses) {
                    services.add(MedicalService(service))
                }
            }
            // The ArrayList constructor copies the builder list, so the center gets its own
            // ArrayList instance.
            center.services = ArrayList(services)
            center.isMain = response.main

            return center
        }

        /**
         * A null input list returns null. Null elements are skipped, so [A, null, B] yields two
         * centers and the output can be shorter than the input.
         */
        private fun toMedicalCenters(medicalCenterResponses: List<MedicalCenterResponse>?): ArrayList<MedicalCenter>? {
            if (medicalCenterResponses != null) {
                val medicalCenters = ArrayList<MedicalCenter>()
                for (medicalCenterResponse in medicalCenterResponses) {
                    medicalCenterResponse?.let {
                        val medicalCenter = toMedicalCenter(it)
                        medicalCenters.add(medicalCenter)
                    }
                }
                return medicalCenters
            }
            return null
        }

        private fun toSpecialty(response: SpecialtyResponse?): Specialty? {
            return if (response != null) {
                Specialty(response.name, response.id)
            } else null
        }

        /**
         * Maps the raw role string from ContactProfileResponse. A null string gives USER, and any
         * unrecognised string falls into else; for example, "ROLE_ADMIN" becomes DOCTOR.
         */
        private fun toUserRole(roleResponse: String?): User.UserRole {
            roleResponse?.let {
                return when (roleResponse) {
                    "ROLE_PATIENT" -> User.UserRole.PATIENT
                    "ROLE_HEALTHCARE" -> User.UserRole.PS
                    "ROLE_STUDENT" -> User.UserRole.STUDENT
                    "ROLE_MEDIC" -> User.UserRole.DOCTOR
                    else -> User.UserRole.DOCTOR
                }
            }
            return User.UserRole.USER
        }


        /**
         * Any role not listed, including USER, ends up as DOCTOR, and so does null.
         */
        private fun transformToUserItemRole(role: User.UserRole?): UserItem.Role {
            role?.let {
                when (role) {
                    User.UserRole.DOCTOR -> return UserItem.Role.DOCTOR
                    User.UserRole.STUDENT -> return UserItem.Role.STUDENT
                    User.UserRole.PS -> return UserItem.Role.HEALTHCARE_PROF
                    User.UserRole.PATIENT -> return UserItem.Role.PATIENT
                    else -> {}
                }
            }
            return UserItem.Role.DOCTOR
        }


        /**
         * A null profile still yields an item: all fields null, role DOCTOR, unverified and no
         * roomId. Status is always OFFLINE here, and the display name comes from firstName rather
         * than userData.name.
         */
        fun toContactListItem(profile: ContactProfile?): ContactListItem {
            val userItem = UserItem(
                profile?.userData?.id,
                profile?.userData?.avatarUrl,
                profile?.firstName,
                profile?.userData?.username,
                profile?.userData?.email,
                UserItem.Status.OFFLINE,
                transformToUserItemRole(profile?.userData?.userRole),
                profile?.userData?.isRoleVerified ?: false
            )

            return ContactListItem(userItem, profile?.roomId)

        }

        /**
         * Treats statusCode as an ordinal of UserResponse.UserStatus, so the result depends on
         * that enum's declaration order. Codes below zero or at or above the value count, such as
         * -1, return OFFLINE.
         */
        fun transform(statusCode: Int): User.UserPresence {
            if (statusCode >= 0 && statusCode < UserResponse.UserStatus.values().size) {
                return when (UserResponse.UserStatus.values()[statusCode]) {
                    UserResponse.UserStatus.AWAY -> User.UserPresence.AWAY
                    UserResponse.UserStatus.BUSY -> User.UserPresence.BUSY
                    UserResponse.UserStatus.ONLINE -> User.UserPresence.ONLINE
                    UserResponse.UserStatus.OFFLINE -> User.UserPresence.OFFLINE
                }
            } else return User.UserPresence.OFFLINE
        }


        /**
         * Builds a fresh ContactProfile. The userData fields are written through ?., so they are
         * stored only if ContactProfile() creates a non-null userData.
         */
        fun ContactProfileResponse.toContactProfileChat(): ContactProfile {
            val profile = ContactProfile()

            // When blocked is absent, the profile keeps its constructor default.
            blocked?.let { profile.blocked = it.blocked }
            profile.userData?.username = username
            profile.userData?.avatarUrl = imageAvatar
            profile.userData?.name = name
            profile.country = country
            profile.userData?.email = email
            profile.medicalCenters = toMedicalCenters(medicalCenters)
            profile.userData?.userRole = toUserRole(role)
            profile.status = status
            profile.specialty = toSpecialty(specialty)
            profile.extraSpecialties = getSpecialties(extraSpecialties)
            profile.userData?.isRoleVerified = isVerified
            profile.userData?.id = id
            profile.firstName = firstName
            profile.lastName = lastName

            // Set before the isFriend check, so a missing isFriend or missing status leaves
            // NO_STATUS.
            profile.friendRequestStatus = ContactListItem.FriendRequestStatus.NO_STATUS
            // A missing sentFrom is passed as an empty string because the private transform
            // requires a non-null sender id.
            isFriend?.let {
                it.status?.let { status ->
                    profile.friendRequestStatus = transform(status, isFriend?.sentFrom ?: "")
                }
            }
            profile.reduced = isReduced

            return profile
        }

        /**
         * Produces one User per entry, in the same order, and returns an empty list for empty
         * input.
         */
        fun transform(userDataList: List<UserResponse>): ArrayList<User> {
            val userArrayList = ArrayList<User>()
            var i = 0
            val size = userDataList.size
            while (i < size) {
                userArrayList.add(transform(userDataList[i]))
                i++
            }
            return userArrayList
        }

        /**
         * The avatar is always set to an empty string and the final flag to false. Presence and
         * role go through the enum overloads below, so null status becomes OFFLINE and null role
         * becomes USER.
         */
        fun transform(userData: UserResponse): User {
            return User(
                userData.id,
                "",
                userData.name,
                userData.username,
                userData.email,
                transform(userData.status),
                transform(userData.role),
                false
            )
        }


        /**
         * UsernameResponse supplies only id, name and username, so email is an empty string and
         * both presence and role are null.
         */
        fun transform(userData: UsernameResponse): User {
            return User(
                userData.id,
                "",
                userData.name,
                userData.username,
                "",
                null,
                null,
                false

            )
        }


        //transform from model to presentation
        fun transform(status: UserResponse.UserStatus?): User.UserPresence {
            // A null status maps to OFFLINE. The four listed values map one-to-one onto the
            // presence enum of the same name.
            return when (status) {
                UserResponse.UserStatus.AWAY -> User.UserPresence.AWAY
                UserResponse.UserStatus.BUSY -> User.UserPresence.BUSY
                UserResponse.UserStatus.ONLINE -> return User.UserPresence.ONLINE
                UserResponse.UserStatus.OFFLINE -> return User.UserPresence.OFFLINE
                else -> User.UserPresence.OFFLINE
            }
        }

        //transform from presentation to model
        fun transform(status: User.UserPresence?): UserResponse.UserStatus {
            // This is the inverse of the overload above. Each of the four presences maps back to
            // itself, and null maps to OFFLINE.
            return when (status) {
                User.UserPresence.AWAY -> UserResponse.UserStatus.AWAY
                User.UserPresence.BUSY -> UserResponse.UserStatus.BUSY
                User.UserPresence.ONLINE -> UserResponse.UserStatus.ONLINE
                User.UserPresence.OFFLINE -> return UserResponse.UserStatus.OFFLINE
                else -> UserResponse.UserStatus.OFFLINE
            }
        }


        /**
         * Uses firstName as the contact name and copies the role as it is. The roomId is not
         * carried over.
         */
        fun transform(contactProfile: ContactProfile): Contact {
            return Contact(
                contactProfile.userData?.id,
                contactProfile.firstName,
                contactProfile.userData?.username,
                contactProfile.userData?.email,
                contactProfile.userData?.userRole
            )
        }


        fun transform(contactListItem: ContactListItem): Contact {
            // The fields are assigned through userData?., so they take effect only if Contact()
            // provides a non-null userData. The role is not copied, but roomId is.
            val contact = Contact()
            contact.userData?.id = contactListItem.userData?.id
            contact.userData?.name = contactListItem.userData?.name
            contact.userData?.username = contactListItem.userData?.username
            contact.userData?.email = contactListItem.userData?.email
            contact.userData?.avatarUrl = contactListItem.userData?.avatarUrl
            contact.roomId = contactListItem.roomId
            return contact
        }


        /**
         * Null gives USER, and any other unlisted enum value gives DOCTOR. This is not an exact
         * inverse of the overload below, which sends USER to null.
         */
        fun transform(role: UserResponse.UserRole?): User.UserRole {
            return when (role) {
                UserResponse.UserRole.ROLE_PATIENT -> User.UserRole.PATIENT
                UserResponse.UserRole.ROLE_HEALTHCARE -> User.UserRole.PS
                UserResponse.UserRole.ROLE_STUDENT -> User.UserRole.STUDENT
                UserResponse.UserRole.ROLE_MEDIC -> User.UserRole.DOCTOR
                null -> User.UserRole.USER
                else -> User.UserRole.DOCTOR
            }
        }


        /**
         * USER and null both return null, so a USER role has no response-side counterpart.
         */
        fun transform(role: User.UserRole?): UserResponse.UserRole? {

            when (role) {
                User.UserRole.PATIENT -> return UserResponse.UserRole.ROLE_PATIENT
                User.UserRole.PS -> return UserResponse.UserRole.ROLE_HEALTHCARE
                User.UserRole.STUDENT -> return UserResponse.UserRole.ROLE_STUDENT
                User.UserRole.DOCTOR -> return UserResponse.UserRole.ROLE_MEDIC
                else -> {}
            }
            return null
        }

        /**
         * Resolves the direction of a request by comparing the sender id with the signed-in user's
         * id.
         */
        private fun transform(
            status: FriendRequestStatus?,
            sentFromUserId: String
        ): ContactListItem.FriendRequestStatus {
            when (status) {
                FriendRequestStatus.ACCEPTED -> {
                    return ContactListItem.FriendRequestStatus.ACCEPTED
                }
                FriendRequestStatus.PENDING -> {
                    // If the provider is null, the left side is null and never equals the non-null
                    // sender id, so the result is PENDING_RECEIVED. With userId "a" and
                    // sentFromUserId "a", the result is PENDING_SENT.
                    if (ManagerChat.provider?.userId == sentFromUserId) {
                        return ContactListItem.FriendRequestStatus.PENDING_SENT
                    } else {
                        return ContactListItem.FriendRequestStatus.PENDING_RECEIVED
                    }
                }
                else -> return ContactListItem.FriendRequestStatus.NO_STATUS
            }
        }


    }


}
