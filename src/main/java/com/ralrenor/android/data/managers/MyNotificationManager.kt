/*
 * Turns FCM data messages into Android notifications or actions on the current call screen.
 * sendPushNotification reads the message, ejson and title fields, parses ejson, records the sender
 * in contact and hands off to managePushNotification. That method uses getMessageType to pick a
 * route: call payloads go to manageCall, and everything else is routed by response.type to a
 * friend-request or chat notification. Chat notifications stack up to four lines per room key in
 * the companion's linesNotification and reuse one random id per key from groupInternalId, so each
 * new message replaces the previous notification for that room. Both maps live in the companion
 * object and are shared by every instance.
 */
package com.ralrenor.android.data.managers

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.google.firebase.messaging.RemoteMessage
import com.ralrenor.android.R
import com.ralrenor.android.application.AppLifecycleTracker
import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.chat.domain.model.CallResponse
import com.ralrenor.android.chat.domain.model.ChatRoomListItem
import com.ralrenor.android.chat.domain.model.Contact
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.modules.chat.ui.activity.ChatActivity
import com.ralrenor.android.chat.util.ImgHelper
import com.ralrenor.android.chat.util.UtilsAvatar
import com.ralrenor.android.data.managers.sharedPreferences.SharedPreferencesManager
import com.ralrenor.android.data.models.responseModels.push.PushNotificationMessageResponse
import com.ralrenor.android.data.parsers.Converter
import com.ralrenor.android.domain.interactors.subscriptions.getRooms.GetRoomsInteractor
import com.ralrenor.android.domain.interactors.subscriptions.getRooms.GetRoomsInteractorImpl
import com.ralrenor.android.presentation.navigation.Router
import com.ralrenor.android.presentation.ui.calls.OutgoingActivity
import com.ralrenor.android.presentation.ui.calls.incomingcall.IncomingCallActivity
import com.ralrenor.android.presentation.ui.notifications.NotificationRouterActivity
import com.ralrenor.android.resources.getColorAttribute
import com.ralrenor.android.services.PushNotificationReceiver
import com.ralrenor.android.storyline.modules.profile.ui.ProfileActivity

import java.security.SecureRandom

/**
 * Centraliza el envío de notificaciones.
 *
 * Clasifica un [PushNotificationMessageResponse] recibido por FCM en uno de
 * tres casos: llamada ("call"), solicitud de consulta ("REQUEST") o mensaje
 * normal / solicitud de amistad. Aplica lógica específica:
 *
 *   - Si la conversación ya está abierta en pantalla, no se emite la push.
 *   - Aplica `groupKey` por usuario para que múltiples mensajes del mismo
 *     emisor se agrupen en una sola notificación con varias líneas
 *     (`InboxStyle`).
 *
 * Los IDs de notificación se mantienen estables por chat ([groupInternalId])
 * para que se actualice in-place. Las colecciones estáticas son compartidas
 * entre instancias del manager.
 */
class MyNotificationManager(private val context: Context) {

    /**
     * This block runs before the property initializers declared below it, so anything it reaches
     * must not rely on them. getManager sets mManager here, then the "= null" initializer resets
     * it, so the manager is fetched again on its next use.
     */
    init {
        createNotificationChannel()
    }

    private var mGetRoomsInteractor: GetRoomsInteractor
    /**
     * Holds the sender of the most recent push with status PENDING_SENT. It is set in
     * sendPushNotification before dispatch, so the accept and reject actions built in
     * createPendingIntentOptions carry the sender of the push being handled.
     */
    private var contact: Contact? = null
    /**
     * Created lazily by getManager; read it only through that method.
     */
    private var mManager: NotificationManagerCompat? = null
    /**
     * Provides the PendingIntent request codes, the friend-request notification ids and the
     * per-room ids in groupInternalId.
     */
    private val random = SecureRandom()

    init {
        mGetRoomsInteractor = GetRoomsInteractorImpl()
    }

    private fun addActionToNotification(builder: NotificationCompat.Builder, actions: List<NotificationCompat.Action>) {
        for (listItem in actions) {
            builder.addAction(listItem)
        }
    }

    /**
     * Does nothing when roomKey has no stacked lines. createDirectMessageNotification always
     * stacks a line first, so on that path the style always has at least one line.
     */
    private fun addLineToGroupNotification(builder: NotificationCompat.Builder, title: String, roomKey: String) {
        linesNotification[roomKey]?.let { lines ->
            val inboxStyle = NotificationCompat.InboxStyle()
            // Crea la notificacion tipo lista
            for (line in lines) {
                inboxStyle.addLine(line)
            }
            // The summary is the line count plus the singular or plural label: one line gives "1 "
            // plus new_message, and three lines give "3 " plus new_messages.
            var messageText: String = context.getString(R.string.def_lbl_new_message)
            if (lines.size > 1) {
                messageText = context.getString(R.string.def_lbl_new_messages)
            }
            inboxStyle.setSummaryText("${lines.size} $messageText")
            inboxStyle.setBigContentTitle(title)
            builder.setStyle(inboxStyle)
        }
    }

    /**
     * Used only for friend-request notifications. It is not part of a group, so each one stands
     * alone under its own id.
     */
    private fun buildBasicNotification(
        pendingIntent: PendingIntent,
        title: String,
        username: String,
        message: String
    ): NotificationCompat.Builder {
        val notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val builder = NotificationCompat.Builder(context, PUSH_NOTIFICATION_CHANNEL)
        builder.setSmallIcon(R.drawable.icon_push_ralrenor)
        builder.setContentTitle(title)
        builder.setContentText(message)
        builder.setColor(getColorAttribute(context, R.attr.colorPrimary))
        builder.setAutoCancel(true)
        builder.setContentIntent(pendingIntent)
        // Sound is attached only when the stored sound preference is on. On API 26 and later, the
        // channel's own settings also apply.
        if (SharedPreferencesManager.getSoundKey()) {
            builder.setSound(notificationSound)
        }
        builder.setLargeIcon(ImgHelper.getBitmapFromImage(UtilsAvatar.getSingleAvatarURL(username)))
        // On API 26 and later the channel's IMPORTANCE_HIGH governs how the notification is shown.
        // Below that level, this builder priority is the one used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        } else {
            builder.setPriority(NotificationCompat.PRIORITY_LOW)
        }
        return builder
    }

    /**
     * Matches buildBasicNotification except that it marks the notification as a group summary. The
     * group key is built from the sender's username, while the notification id comes from the room
     * key in createDirectMessageNotification.
     */
    private fun buildGroupNotification(
        pendingIntent: PendingIntent,
        title: String,
        username: String,
        message: String
    ): NotificationCompat.Builder {
        val notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val builder = NotificationCompat.Builder(context, PUSH_NOTIFICATION_CHANNEL)
        builder.setSmallIcon(R.drawable.icon_push_ralrenor)
        builder.setContentTitle(title)
        builder.setContentText(message)
        builder.setColor(getColorAttribute(context, R.attr.colorPrimary))
        builder.setAutoCancel(true)
        builder.setContentIntent(pendingIntent)
        builder.setGroupSummary(true)
        builder.setGroup("$GROUP_PREFIX$username")
        if (SharedPreferencesManager.getSoundKey()) {
            builder.setSound(notificationSound)
        }
        builder.setLargeIcon(ImgHelper.getBitmapFromImage(UtilsAvatar.getSingleAvatarURL(username)))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        } else {
            builder.setPriority(NotificationCompat.PRIORITY_LOW)
        }
        return builder
    }

    /**
     * Builds and posts the chat notification for direct ("d") and private-group ("p") pushes. The
     * steps are: suppress it if that room is already open, build the router intent, normalize the
     * text, stack the line, and post under the room's stable id.
     */
    private fun createDirectMessageNotification(
        response: PushNotificationMessageResponse,
        message: String?,
        title: String
    ) {
        var text = message ?: ""
        // Si la app está en primer plano mostrando el mismo chat, no notificamos.
        if (MyApplication.appInstance.isInForeground) {
            val appLifecycleTracker: AppLifecycleTracker = MyApplication.appInstance.appLifeCycle
            val currentActivity: Activity? = appLifecycleTracker.currentActivity
            if (currentActivity is ChatActivity && currentActivity.roomId == response.rid) {
                return
            }
        }

        val intent = Intent(context, NotificationRouterActivity::class.java)
        // NEW_TASK plus CLEAR_TASK makes opening the notification start a fresh task rooted at
        // NotificationRouterActivity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val bundle = Bundle()
        bundle.putBoolean(IS_FROM_NOTIFICATION_KEY, true)

        // Navegamos al router con el tipo de chat (directo o grupo) y nombre.
        when (response.type) {
            "d" -> {
                bundle.putSerializable(CHAT_KEY, ChatRoomListItem.ChatRoomType.SINGLE)
                bundle.putString(ROOM_NAME_KEY, response.sender.username)
            }
            "p" -> {
                bundle.putSerializable(CHAT_KEY, ChatRoomListItem.ChatRoomType.GROUP)
                bundle.putString(ROOM_NAME_KEY, response.name)
            }
        }
        val notificationTitle: String
        // For direct chats, the title and userName are the sender's display name, falling back to
        // the username and then to the push title. Example: name "Ana M" and username "ana" give
        // "Ana M". For groups, the title stays the push title, the bundle gets it without any '#',
        // and userName is the sender's name or null.
        val userName = if (response.type == "d") {
            var senderName: String? = response.sender.username
            if (!response.sender.name.isNullOrEmpty()) {
                senderName = response.sender.name
            }
            notificationTitle = senderName ?: title
            bundle.putString(TITLE_KEY, senderName)
            senderName
        } else {
            var senderName: String? = null
            if (!response.sender.name.isNullOrEmpty()) {
                senderName = response.sender.name
            }
            notificationTitle = title
            bundle.putString(TITLE_KEY, title.replace("#", ""))
            senderName
        }

        bundle.putString(AVATAR_URL_KEY, UtilsAvatar.getSingleAvatarURL(response.sender.username))
        bundle.putString(ROOM_ID_KEY, response.rid)
        bundle.putBoolean(IS_ANNOUNCEMENTS, response.announcementRoom)
        intent.putExtras(bundle)

        // A random request code keeps each PendingIntent distinct, so the extras of one chat's
        // intent do not overwrite another's.
        val requestCode = random.nextInt()
        val pendingIntent = PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Procesa el mensaje para visualizarlo mejor
        if (message != null) {
            // Each replacement starts from the original message. If more than one marker appears,
            // only the last matching replacement survives in text.
            if (message.contains("Uploaded an image")) {
                text = message.replace(
                    "Uploaded an image",
                    context.getString(R.string.chats_lbl_last_message_type_image)
                )
            }

            if (message.contains("Uploaded a file")) {
                text = message.replace(
                    "Uploaded a file",
                    context.getString(R.string.chats_lbl_last_message_type_file)
                )
            }

            if (message.contains("Uploaded a video")) {
                text = message.replace(
                    "Uploaded a video",
                    context.getString(R.string.chats_lbl_last_message_type_video)
                )
            }
        }

        // Only the part after the first colon is kept. For example, "Ana: hola" with
        // userName "Ana M" becomes "Ana M: hola". "Ana: " becomes the unknown-item text. "Ana:"
        // splits to one element, so the text is left as is.
        val messageArray = text.split(":".toRegex(), 2).dropLastWhile { it.isEmpty() }.toTypedArray()
        // When the part after the colon is blank and userName is null, the text keeps its raw
        // value, including the original prefix.
        if (messageArray.size >= 2) {
            text = if (messageArray[1].trim { it <= ' ' }.isEmpty()) {
                if (userName != null) {
                    String.format(
                        context.getString(R.string.notifications_lbl_user_send_new_unknown_item),
                        userName
                    )
                } else {
                    text
                }
            } else {
                "${userName ?: messageArray[0]}:${messageArray[1]}"
            }
        }

        // Text that ends up empty becomes the unknown-item string formatted with an empty name.
        if (text.isEmpty()) {
            text = String.format(
                context.getString(R.string.notifications_lbl_user_send_new_unknown_item),
                ""
            )
        }

        // The room key is the title without a leading '#'. The same key indexes both
        // linesNotification and groupInternalId, so removeChatNotification must be given this
        // form.
        val roomKey = notificationTitle.removePrefix("#")
        stackMessageByUser(roomKey, text)

        val builder = buildGroupNotification(
            pendingIntent,
            notificationTitle,
            response.sender.username,
            text
        )
        addLineToGroupNotification(builder, notificationTitle, roomKey)

        // The random id is chosen once per room key and kept for the life of the process. Later
        // messages for the same room therefore call notify with the same id and replace the
        // earlier notification.
        if (!groupInternalId.containsKey(roomKey)) {
            groupInternalId[roomKey] = random.nextInt()
        }
        sendNotification(builder, groupInternalId[roomKey]!!)
    }

    /**
     * Shows a notification for "newFriendRequest" or "friendRequestAccepted". Tapping it opens
     * ProfileActivity for the sender's id. The title is the sender's name if it is non-empty,
     * otherwise the username.
     */
    private fun createFriendShipNotification(response: PushNotificationMessageResponse) {
        var title = response.sender.username
        var text: String? = null
        if (!response.sender.name.isNullOrEmpty()) {
            title = response.sender.name
        }

        val intent = Intent(context.applicationContext, ProfileActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra(EXTRA_USER_ID, response.sender.id)
        val requestCode = random.nextInt()
        val pendingIntent = PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        // Any other type leaves text null, and no notification is posted.
        when (response.type) {
            "newFriendRequest" -> text =
                context.getString(R.string.notifications_user_has_invited_you_text)
            "friendRequestAccepted" -> text =
                context.getString(R.string.notifications_user_is_contact_text)
        }

        if (text != null) {
            val builder: NotificationCompat.Builder =
                buildBasicNotification(pendingIntent, title, response.sender.username, text)
            // This value is the notification id and also the request code and NOTIFICATION_ID
            // extra of both action broadcasts. That way the receiver gets the id of the
            // notification it came from.
            val notificationCode: Int = random.nextInt()

            if (response.type == "newFriendRequest") {
                // Only new requests get Accept and Reject buttons. Each button is a broadcast to
                // PushNotificationReceiver carrying true or false under ACTION_FRIEND_REQUEST.
                val actions = listOf(
                    NotificationCompat.Action(
                        0,
                        context.getString(R.string.def_lbl_accept),
                        createPendingIntentOptions(
                            true,
                            notificationCode,
                            PendingIntent.FLAG_ONE_SHOT
                        )
                    ),
                    NotificationCompat.Action(
                        0,
                        context.getString(R.string.def_lbl_reject),
                        createPendingIntentOptions(
                            false,
                            notificationCode,
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    )
                )
                addActionToNotification(builder, actions)
            }
            builder.build().flags
            sendNotification(builder, notificationCode)
        }
    }

    /**
     * Runs from init on every construction. On API 26 and later it registers the high-importance
     * channel that both builders post to, with lights, vibration, a green light and private
     * lock-screen visibility. Below API 26 it does nothing.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                PUSH_NOTIFICATION_CHANNEL,
                "Ralrenor Channel",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.enableLights(true)
            channel.enableVibration(true)
            channel.lightColor = Color.GREEN
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            getManager().createNotificationChannel(channel)
        }
    }

    /**
     * Builds a broadcast PendingIntent to PushNotificationReceiver. The extras carry the accept
     * (true) or reject (false) choice, the current contact and the notification id. notificationId
     * also serves as the request code.
     */
    private fun createPendingIntentOptions(
        option: Boolean,
        notificationId: Int,
        flag: Int
    ): PendingIntent {
        val intent = Intent(context.applicationContext, PushNotificationReceiver::class.java)
        intent.putExtra(PushNotificationReceiver.ACTION_FRIEND_REQUEST, option)
        intent.putExtra(
            CONTACT_EXTRA,
            contact,
        )
        intent.putExtra(NOTIFICATION_ID, notificationId)
        return PendingIntent.getBroadcast(context, notificationId, intent, flag)
    }

    private fun getManager(): NotificationManagerCompat {
        // Creates the compat manager on first use and caches it.
        mManager ?: run {
            mManager = NotificationManagerCompat.from(context)
        }
        return mManager!!
    }

    /**
     * Returns CALL only when the message contains "call" and a '{', and the JSON from the first
     * '{' parses to a non-empty uuid. Returns REQUEST when there is no "call" but "New
     * consultation request" is present. Every other case, including a parse exception, gives
     * NORMAL.
     */
    private fun getMessageType(message: String): MessageType {
        var messageType: MessageType = MessageType.NORMAL
        try {
            val messageSize = message.length
            if (messageSize > 0) {
                // The check is a case-sensitive substring match. Any message containing "call" is
                // never classed as REQUEST, even when it is not a valid call payload.
                if (message.contains("call")) {
                    if (message.contains("{")) {
                        val indexBracket = message.indexOf("{")
                        val jsonString = message.substring(startIndex = indexBracket)
                        val response = CallResponse(jsonString)
                        response.createResponse()
                        if (response.uuid != null && response.uuid!!.isNotEmpty()) {
                            messageType = MessageType.CALL
                        }
                    }
                } else if (message.contains("New consultation request")) {
                    messageType = MessageType.REQUEST
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return messageType
    }

    /**
     * Maps a call status onto the activity in front. On IncomingCallActivity, "reject" rejects and
     * "end" ends. On OutgoingActivity, "answer" answers and both "reject" and "end" end the call.
     * Any other activity or status is ignored.
     */
    private fun manageActualCall(type: String) {
        val myApplicationInstance: MyApplication =
            context.applicationContext as MyApplication
        val currentActivity: Activity? =
            myApplicationInstance.currentActivity
        if (currentActivity is IncomingCallActivity) {
            when (type) {
                "reject" -> currentActivity.reject()
                "end" -> currentActivity.end()
            }
        } else if (currentActivity is OutgoingActivity) {
            when (type) {
                "answer" -> currentActivity.answer()
                "reject", "end" -> currentActivity.end()
            }
        }
    }

    private fun manageCall(message: String) {
        var newMessage = message
        // Drops any text before the first '{'. This path is reached only after getMessageType has
        // found a '{', so indexOf does not return -1 here.
        if (!newMessage.startsWith("{")) {
            val indexBracket = newMessage.indexOf("{")
            newMessage = newMessage.substring(startIndex = indexBracket)
        }
        val response = CallResponse(newMessage)
        response.createResponse()
        // Status "new" opens the incoming-call screen through the router. Any other status acts on
        // the call already on screen. A null status does nothing.
        response.message?.let { statusCall ->
            if (statusCall == "new") {
                Router.goToIncomingCallActivity(response)
            } else {
                manageActualCall(statusCall)
            }
        }
    }

    private fun manageNormalMessage(
        response: PushNotificationMessageResponse, message: String?, title: String
    ) {
        // REQUEST and NORMAL both arrive here. Types other than the four listed are ignored.
        when (response.type) {
            "friendRequestAccepted", "newFriendRequest" -> {
                createFriendShipNotification(response)
            }

            "p", "d" -> {
                createDirectMessageNotification(response, message, title)
            }
        }
    }

    private fun managePushNotification(
        response: PushNotificationMessageResponse,
        message: String?,
        title: String
    ) {
        // Pushes without a sender are dropped before classification, because every route reads
        // sender fields.
        if (response.sender == null) {
            return
        }

        if (message != null) {
            // Calls never produce a notification here; they only open or drive call screens.
            when (getMessageType(message)) {
                MessageType.CALL -> manageCall(message)
                MessageType.REQUEST, MessageType.NORMAL -> manageNormalMessage(
                    response,
                    message,
                    title
                )

                else -> return
            }
        }
    }

    private fun sendNotification(builder: NotificationCompat.Builder, id: Int) {
        val manager = getManager()
        // Posting with an id already in use replaces the existing notification rather than adding
        // a new one.
        manager.notify(id, builder.build())
    }

    /**
     * Agrega al listado los mensajes recibidos
     * solo aceptar(4 mensajes por usuario)
     * @param key Nombre del usuario
     * @param message Contenido del mensaje
     */
    private fun stackMessageByUser(key: String, message: String) {
        // The key is the room key from createDirectMessageNotification. Its list is created on
        // first use.
        if (null == linesNotification[key]) {
            linesNotification[key] = ArrayList()
        }
        linesNotification[key]?.let { lines ->
            if (lines.size < 4) {
                lines.add(message)
            } else {
                lines.removeAt(0)
                lines.add(lines.size, message)
            }
        }
    }

    /**
     * Clears only the stacked lines for that room key. The notification on screen and its id in
     * groupInternalId are kept, so the next message starts a one-line list under the same id.
     */
    fun removeChatNotification(username: String) {
        //Borra el mensaje solo del grupo que debe existir
        if (linesNotification[username] != null) {
            linesNotification.remove(username)
        }
    }

    /**
     * Cancels a single notification, such as one whose id a friend-request action carried.
     */
    fun removeNotificationWithId(id: Int) {
        getManager().cancel(id)
    }

    fun sendPushNotification(remoteMessage: RemoteMessage) {
        // All three data fields (message, ejson and title) must be present, and ejson must parse.
        // Otherwise the push is ignored without any notification.
        remoteMessage.data["message"]?.let { message ->
            remoteMessage.data["ejson"]?.let { ejson ->
                remoteMessage.data["title"]?.let { title ->
                    val pushResponse = Converter.parseObject(
                        ejson,
                        PushNotificationMessageResponse::class.java
                    )
                    pushResponse?.let {
                        // contact is overwritten on every parsed push, even one that is not a
                        // friend request.
                        contact = Contact(
                            pushResponse.sender.id,
                            pushResponse.sender.name,
                            pushResponse.sender.username,
                            pushResponse.sender.email,
                            ContactListItem.FriendRequestStatus.PENDING_SENT
                        )
                        managePushNotification(pushResponse, message, title)
                    }
                }
            }
        }
    }

    enum class MessageType {
        NORMAL, CALL, REQUEST
    }


    companion object {
        /**
         * The group key is this prefix plus the sender's username.
         */
        private const val GROUP_PREFIX = "ralrenor_group_"
        /**
         * Must match the id of the channel registered in createNotificationChannel, or posts on
         * API 26 and later have no valid channel.
         */
        private const val PUSH_NOTIFICATION_CHANNEL = "ralrenor_channel_id"
        /**
         * These bundle and extra keys must match the ones read by NotificationRouterActivity,
         * ProfileActivity and PushNotificationReceiver.
         */
        private const val IS_FROM_NOTIFICATION_KEY = "is_from_notification"
        private const val CHAT_KEY = "chat"
        private const val ROOM_NAME_KEY = "room_name"
        private const val TITLE_KEY = "title"
        private const val AVATAR_URL_KEY = "avatar_url"
        private const val ROOM_ID_KEY = "room_id"
        private const val IS_ANNOUNCEMENTS = "announcements_room_key"
        private const val EXTRA_USER_ID = "EXTRA_USER_ID"
        private const val CONTACT_EXTRA = "Contact"
        private const val NOTIFICATION_ID = "NotificationId"
        /**
         * Room key to its recent lines, at most four each. It is in the companion so every
         * instance sees and extends the same stacks.
         */
        private var linesNotification: MutableMap<String, MutableList<String>> = mutableMapOf()
        /**
         * Room key to its stable notification id. Entries are never removed in this code.
         */
        private val groupInternalId: MutableMap<String, Int> = mutableMapOf()

        /**
         * Each call builds a new manager, which also re-runs channel registration. The only state
         * shared between instances is the two companion maps.
         */
        fun getInstance(context: Context): MyNotificationManager {
            return MyNotificationManager(context)

        }


    }
}
