/*
 * Serialises a PositiveOrderScoreModel into a JSON request body for saving an order rating. It
 * builds nested hash maps: a top level with date, source and an answers map keyed by each
 * section's id. The whole tree then goes to Gson and is wrapped as application/json. Null sections
 * are left out, so the answers map can be empty.
 */
package app.di2

import com.google.gson.Gson
import com.velrevo.presentation.models.orderScore.PositiveOrderScoreModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

internal class OrderScoreSaveRequestMapper : (PositiveOrderScoreModel) -> RequestBody {
    override fun invoke(input: PositiveOrderScoreModel): RequestBody {
        return hashMapOf<String, Any>().apply {
            // A missing date is sent as an empty string, and a missing source as 1.
            put("date", input.date ?: "")
            put("source", input.source ?: 1)
            // Sections are keyed by their id as a string in the order general, expectations,
            // product, driver, so a later section with the same id replaces an earlier one.
            put("answers", hashMapOf<String, Any>().apply {
                input.generalAnswer?.let {
                    put(it.id.toString(), hashMapOf<String, Any>().apply {
                        // The general section carries only its star value, taken from starts.
                        put("star", it.starts)
                    })
                }
                // Expectations carry no star or text, only questionId/optionId pairs; for example
                // id 5 with one pick gives "5": {"answers": [{"questionId": 2, "optionId": 8}]}.
                input.expectationsAnswer?.let { answer ->
                    put(answer.id.toString(), hashMapOf<String, Any>().apply {
                        put("answers", arrayListOf<HashMap<String, Any>>().apply {
                            answer.answers.forEach { item ->
                                add(hashMapOf<String, Any>().apply {
                                    put("questionId", item.questionId)
                                    put("optionId", item.optionId)
                                })
                            }
                        })
                    })
                }
                input.productAnswer?.let { answer ->
                    put(answer.id.toString(), hashMapOf<String, Any?>().apply {
                        // Product and driver sections default a missing star to 0, and a null
                        // answers list becomes an empty array.
                        put("star", answer.starts ?: 0)
                        put("answers", arrayListOf<HashMap<String, Any>>().apply {
                            answer.answers?.forEach { item ->
                                add(hashMapOf<String, Any>().apply {
                                    put("questionId", item.questionId)
                                    put("optionId", item.optionId)
                                })
                            }
                        })

                        // Text is added only when it has at least one character, so a null or
                        // empty text leaves out the "text" key.
                        if ((answer.text?.length ?: 0) > 0) {
                            put("text", answer.text)
                        }
                    })
                }
                // Driver answers use the same shape and defaults as product answers.
                input.driverAnswer?.let { answer ->
                    put(answer.id.toString(), hashMapOf<String, Any?>().apply {
                        put("star", answer.starts ?: 0)
                        put("answers", arrayListOf<HashMap<String, Any>>().apply {
                            answer.answers?.forEach { item ->
                                add(hashMapOf<String, Any>().apply {
                                    put("questionId", item.questionId)
                                    put("optionId", item.optionId)
                                })
                            }
                        })

                        if ((answer.text?.length ?: 0) > 0) {
                            put("text", answer.text)
                        }
                    })
                }
            })
        }.run {
            // A new Gson is created on each call, and HashMap iteration gives no fixed key order
            // in the JSON.
            Gson().toJson(this).toRequestBody("application/json".toMediaTypeOrNull())
        }
    }
}
