/*
 * Runs the Room DAOs against a new in-memory AppDatabase that is built before each test and closed
 * after it, so no rows carry over from one test to the next. Each test writes rows through a DAO's
 * Completable and waits for it with blockingAwait. It then reads the rows back with a plain call,
 * with blockingGet on a Single, or with test() when an error is expected. Where a test writes a
 * second row under the same key, it checks that the newer values are the ones read back and that
 * only one row is left.
 */
package com.velrevo.data.db

import androidx.room.EmptyResultSetException
import androidx.room.Room
import com.velrevo.data.db.entities.ChannelEntity
import com.velrevo.data.db.entities.CountryEntity
import com.velrevo.data.db.entities.DocumentTypeEntity
import com.velrevo.data.db.entities.InstallmentsTypeEntity
import com.velrevo.data.db.entities.StoryEntity
import com.velrevo.data.models.orderrate.CachedSurvey
import com.velrevo.domain.models.stories.Placement
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The queries of the smaller DAOs: insert then read, REPLACE, delete, and the Rx forms. */
@RunWith(RobolectricTestRunner::class)
class DaoQueriesTest {

    private lateinit var db: AppDatabase

    @Before
    fun open() {
        // allowMainThreadQueries lets the non-Rx reads such as getStory and getAll run on the
        // Robolectric test thread. Without it, Room throws IllegalStateException for a query on
        // the main thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    /**
     * Runs after every test, which discards the whole in-memory database.
     */
    @After
    fun close() = db.close()

    @Test
    fun storyIsKeyedByChannelAndStory() {
        val stories = db.storyDao()
        // A story's key is the pair of channelId and storyId. The row for channel 2 sits beside
        // channel 1's story 10, and the third insert replaces the first, so channel 1's story
        // reads as viewed and channel 2's as not viewed.
        stories.insert(StoryEntity(channelId = 1, storyId = 10, isViewed = false)).blockingAwait()
        stories.insert(StoryEntity(channelId = 2, storyId = 10, isViewed = false)).blockingAwait()
        stories.insert(StoryEntity(channelId = 1, storyId = 10, isViewed = true)).blockingAwait()

        assertTrue(stories.getStory(storyId = 10, channelId = 1).isViewed)
        assertFalse(stories.getStory(storyId = 10, channelId = 2).isViewed)

        stories.deleteStory(storyId = 10, channelId = 2).blockingAwait()
        // The delete matches both ids, so only channel 1's row is left. channelId is a Long, which
        // is why the expected list holds 1L.
        assertEquals(listOf(1L), stories.getAll().map { it.channelId })
        // For a channel with no rows, getStoriesByChannel gives an empty list, so firstOrNull
        // returns null.
        assertNull(stories.getStoriesByChannel(2).firstOrNull())
    }

    @Test
    fun channelsAreReadAndDeletedByPlacement() {
        val channels = db.channelsDao()
        // Only id, placement and the viewed flag change between rows; every other field is the
        // same for all of them.
        fun channel(id: Long, placement: Placement, viewed: Boolean) = ChannelEntity(
            id = id, brandId = null, brandName = null, name = "n$id", title = "t", urlLogo = "u", position = null,
            status = true, activeStoryId = null, placement = placement, isEachStoryViewed = viewed
        )
        // Channel 1 is viewed and channel 2 is not, and both are on STORE_HOME. Channel 3 is on
        // another placement, so the STORE_HOME read gives [2, 1] and never includes 3.
        channels.insertChannels(listOf(channel(1, Placement.STORE_HOME, true), channel(2, Placement.STORE_HOME, false),
            channel(3, Placement.BRAND_ROOM_MAIN_CHANNEL, false))).blockingAwait()

        // Unviewed channels come first.
        assertEquals(listOf(2L, 1L), channels.getChannelsByPlacement(Placement.STORE_HOME).blockingGet().map { it.id })

        // Only rows with that placement are deleted. STORE_HOME then reads back as an empty list
        // rather than an error, and channel 3 is still there.
        channels.deleteChannelsByPlacement(Placement.STORE_HOME).blockingAwait()
        assertEquals(emptyList<ChannelEntity>(), channels.getChannelsByPlacement(Placement.STORE_HOME).blockingGet())
        assertEquals(Placement.BRAND_ROOM_MAIN_CHANNEL,
            channels.getChannelsByPlacement(Placement.BRAND_ROOM_MAIN_CHANNEL).blockingGet().single().placement)
    }

    @Test
    fun installmentsSingleFailsWithEmptyResultSetWhenNoRowMatches() {
        val installments = db.installmentsTypeDao()
        installments.insert(listOf(InstallmentsTypeEntity(1, "credit", "1,2,3"))).blockingAwait()
        // This row has the same id 1 as the one before, so it replaces it and "credit" now reads
        // "1,6,12".
        installments.insert(listOf(InstallmentsTypeEntity(1, "credit", "1,6,12"))).blockingAwait()

        assertEquals("1,6,12", installments.getInstallmentsType("credit").blockingGet().value)
        // When no row matches, the Single fails with EmptyResultSetException instead of emitting
        // null. test() records the error without throwing it.
        installments.getInstallmentsType("debit").test().assertError(EmptyResultSetException::class.java)

        installments.deleteAll().blockingAwait()
        // After deleteAll, a type that used to exist fails in the same way.
        installments.getInstallmentsType("credit").test().assertError(EmptyResultSetException::class.java)
    }

    @Test
    fun documentTypesAreFoundByCategoryIdAndCode() {
        val documents = db.documentTypeDao()
        documents.insert(listOf(
            DocumentTypeEntity(1, "CO", "CC", "person", "[0-9]+"),
            DocumentTypeEntity(2, "VE", "NIT", "company", "[0-9-]+")
        )).blockingAwait()

        assertEquals(listOf(2L), documents.getDocumentTypeForType("company").map { it.id })
        // getDocumentById takes the id as a String and returns row 1's third constructor value,
        // "CC". getDocumentIdByCode matches the second value, so "VE" gives 2L and an unknown code
        // gives null.
        assertEquals("CC", documents.getDocumentById("1"))
        assertEquals(2L, documents.getDocumentIdByCode("VE"))
        assertNull(documents.getDocumentIdByCode("AR"))

        documents.clearTable().blockingAwait()
        // After clearTable, the full read gives an empty list, not null.
        assertTrue(documents.getAllDocumentType().isEmpty())
    }

    @Test
    fun countriesAndSurveysRoundTrip() {
        db.countryDao().saveCountries(listOf(CountryEntity(57, "Colombia", "CO", "es", "co", 0, "f", "+57"))).blockingAwait()
        // Both saves use key 57, so the later row with 2 replaces the row with 0. single() would
        // throw if the second save had added a row.
        db.countryDao().saveCountries(listOf(CountryEntity(57, "Colombia", "CO", "es", "co", 2, "f", "+57"))).blockingAwait()
        val country = db.countryDao().getCountries().single()
        assertEquals(2, country.decimalAmount)
        assertEquals("+57", country.phoneCode)

        val surveys = db.surveysDao()
        // With no surveys stored yet, the Single fails with EmptyResultSetException.
        surveys.getGeneralSurvey().test().assertError(EmptyResultSetException::class.java)
        // Each getter returns one of the two rows: the general one has the text "general" and the
        // other has "expectations".
        surveys.insertSurveys(listOf(CachedSurvey(1, "general", 1), CachedSurvey(2, "expectations", 2))).blockingAwait()
        assertEquals("general", surveys.getGeneralSurvey().blockingGet().text)
        assertEquals("expectations", surveys.getExpectationsSurvey().blockingGet().text)
    }
}
