/*
 * Stores the checkout receiver details (selected option, stage type, comment, name and phone)
 * under fixed keys in AccountPreferences' preferences; each getter returns a fixed default until
 * the matching setter writes that key through PreferenceUtils.put.
 */
package app.data.repository

import app.contracts.WhoReceivesStore
import app.json.PreferenceUtils
import app.prefs2.AccountPreferences

class ReceiverInfoStore(
    private val checkoutPreferences: AccountPreferences
) : WhoReceivesStore {

    override fun getOptionSelected(): Int {
        // Returns 0 until setOptionSelected has stored a value.
        return checkoutPreferences.preferences.getInt("who_receive_option_selected", 0)
    }

    override fun setOptionSelected(option: Int) {
        PreferenceUtils.put(checkoutPreferences.preferences, "who_receive_option_selected", option)
    }

    override fun getStageType(): String {
        // A never-written stage type reads as "3"; the elvis also turns a null from getString into
        // "3".
        return checkoutPreferences.preferences.getString("who_receive_stage_type", "3") ?: "3"
    }

    override fun setStageType(stageType: String) {
        PreferenceUtils.put(checkoutPreferences.preferences, "who_receive_stage_type", stageType)
    }

    override fun getComment(): String {
        return checkoutPreferences.preferences.getString("who_receive_comment", "") ?: ""
    }

    override fun setComment(comment: String) {
        PreferenceUtils.put(checkoutPreferences.preferences, "who_receive_comment", comment)
    }

    override fun getName(): String {
        return checkoutPreferences.preferences.getString("who_receive_name", "") ?: ""
    }

    override fun getPhone(): String {
        return checkoutPreferences.preferences.getString("who_receive_phone", "") ?: ""
    }

    /**
     * Name and phone are written as two separate puts and read back by getName and getPhone.
     */
    override fun setNameAndPhone(name: String, phone: String) {
        PreferenceUtils.put(checkoutPreferences.preferences, "who_receive_name", name)
        PreferenceUtils.put(checkoutPreferences.preferences, "who_receive_phone", phone)
    }
}
