/*
 * Opens a chat screen for a visitor. It first asks Firebase for the push token, which
 * PushTokenRegistrar passes to the chat push provider once the request finishes. It then sets the
 * visitor's name, phone and email and shows the messaging activity.
 */
package app.json

import android.content.Context
import app.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import crash.CrashReporter
import zendesk.chat.Chat
import zendesk.chat.ChatConfiguration
import zendesk.chat.ChatEngine
import zendesk.chat.ChatMenuAction
import zendesk.chat.ChatProvidersConfiguration
import zendesk.chat.Providers
import zendesk.chat.PushNotificationsProvider
import zendesk.chat.VisitorInfo
import zendesk.messaging.MessagingActivity

fun Context.openChat (fullName: String, phone: String, email: String) {
    // The token request completes asynchronously, so the chat screen opens without waiting for it.
    FirebaseMessaging.getInstance().token.addOnCompleteListener(PushTokenRegistrar)

    val visitor: VisitorInfo = VisitorInfo.builder()
        .withName(fullName)
        .withPhoneNumber(phone)
        .withEmail(email).build()

    val chatProvidersConfiguration: ChatProvidersConfiguration = ChatProvidersConfiguration.builder()
        .withVisitorInfo(visitor).build()

    // This configuration is set on the shared Chat instance, so each call replaces the visitor set
    // by an earlier call.
    Chat.INSTANCE.setChatProvidersConfiguration(chatProvidersConfiguration)

    // Turns off agent availability and the transcript, and leaves ending the chat as the only menu
    // action.
    val chatFieldsProvider = ChatConfiguration.builder()
        .withAgentAvailabilityEnabled(false)
        .withTranscriptEnabled(false)
        .withChatMenuActions(ChatMenuAction.END_CHAT)
        .build()

    MessagingActivity.builder()
        .withEngines(ChatEngine.engine())
        .show(this, chatFieldsProvider)
}

private object PushTokenRegistrar : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            val token: String? = task.getResult()
            val providers: Providers? = Chat.INSTANCE.providers()
            // If no providers are available, the token is dropped without any report.
            val pushNotificationsProvider: PushNotificationsProvider? = providers?.pushNotificationsProvider()
            pushNotificationsProvider?.registerPushToken(token)
        } else {
            // A failed token request is reported, and no token is registered.
            CrashReporter.getInstance().report(task.exception)
        }
    }
}
