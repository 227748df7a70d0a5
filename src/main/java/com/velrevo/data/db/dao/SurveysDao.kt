/*
 * Caches surveys, their questions and options, and the user's answers, each in its own table.
 * Surveys are read by survey_position, questions by survey position in question_position order,
 * and options by question. Saved answers are observed through LiveData, and rows whose status is
 * not 'Finalizado' count as still to rate. Each table has its own delete call, so clearing the
 * cache means calling them one by one.
 */
package com.velrevo.data.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrevo.data.models.orderrate.CachedOption
import com.velrevo.data.models.orderrate.CachedQuestion
import com.velrevo.data.models.orderrate.CachedSurvey
import com.velrevo.data.models.orderrate.QuestionAnswer
import com.velrevo.data.models.orderrate.SurveyAnswer
import io.reactivex.Completable as CompletionResult
import io.reactivex.Single as DeferredResult

@Dao
interface SurveysDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSurveys(surveys: List<CachedSurvey>): CompletionResult

    /**
     * Reads the survey row with survey_position 2; the Single errors when there is none.
     */
    @Query("select * from surveys where survey_position = 2")
    fun getGeneralSurvey(): DeferredResult<CachedSurvey>

    /**
     * Same read for the row with survey_position 1.
     */
    @Query("select * from surveys where survey_position = 1")
    fun getExpectationsSurvey(): DeferredResult<CachedSurvey>

    @Query("delete from surveys")
    fun deleteSurveysFromDataBase(): CompletionResult

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertQuestions(questions: List<CachedQuestion>): CompletionResult

    /**
     * Returns one survey's questions in question_position order, re-emitted as LiveData whenever
     * the table changes.
     */
    @Query("select * from questions where survey_position = :position order by question_position")
    fun getQuestionBySurveyPosition(position: Int): LiveData<List<CachedQuestion>>

    @Query("select * from questions where inquiry_type = 'options'")
    fun getExpectationsOptions(): LiveData<List<CachedOption>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOptions(options: List<CachedOption>): CompletionResult

    /**
     * Returns options whose question column equals the given value, in id order.
     */
    @Query("select * from rate_order_options where question = :position order by id ASC")
    fun getOptionsBySurveyPosition(position: Int): LiveData<List<CachedOption>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertQuestionAnswer(questionAnswer: QuestionAnswer)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertQuestionAnswers(answersList: List<QuestionAnswer>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSurveyAnswer(surveyAnswer: SurveyAnswer): CompletionResult

    @Query("select * from live_answers where surveyId = :surveyId")
    fun getQuestionsAnswersInfo(surveyId: Long): LiveData<List<QuestionAnswer>>

    /**
     * Returns unfinished answers only; getTotalSurveysCount applies the same status filter, so its
     * count matches this list.
     */
    @Query("select * from answers_to_rate where status <> 'Finalizado'")
    fun getSurveysAnswersToRateInfo(): LiveData<List<SurveyAnswer>>

    @Query("delete from answers_to_rate")
    fun deleteSurveysAnswersFromDataBase(): CompletionResult

    @Query("delete from live_answers")
    fun deleteQuestionsAnswersFromDataBase(): CompletionResult

    /**
     * Removes only questions of positions 1 and 2, the same positions the survey getters read.
     */
    @Query("delete from questions where survey_position = '2' or survey_position = '1'")
    fun deleteQuestionsFromDataBase(): CompletionResult

    @Query("delete from rate_order_options")
    fun deleteOptionsFromDataBase(): CompletionResult

    @Query("select * from surveys where survey_position = :position")
    fun getRateSurveyInfo(position: Int): LiveData<CachedSurvey>

    @Query("select count(*) from answers_to_rate where status <> 'Finalizado'")
    fun getTotalSurveysCount(): LiveData<Int>

}
