/*
 * Holds checkout's who-receives choices as get/set pairs. Name and phone are only written
 * together, through one setter.
 */
package app.contracts

/**
 * Who receives the order being checked out: the chosen option, the stage type, a comment, and the
 * receiver's name and phone.
 */
interface WhoReceivesStore {
    fun getOptionSelected(): Int
    fun setOptionSelected(option: Int)
    fun getStageType(): String
    fun setStageType(stageType: String)
    fun getComment(): String
    fun setComment(comment: String)
    fun getName(): String
    fun getPhone(): String
    fun setNameAndPhone(name: String, phone: String)
}
