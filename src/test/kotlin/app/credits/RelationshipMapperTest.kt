/*
 * Exercises RelationshipMapper's three mappers on hand-built JSON:API responses whose attributes
 * are plain strings, so each resolved relationship can be checked by its text. Rels holds one
 * single reference and one array reference, like a response's relationship block. Included and
 * IncludedWithRels model included entries without and with their own relationships. Each test
 * builds a response, maps it, and compares the attributes of the resolved entries in the order the
 * mapper returns them.
 */
package app.credits

import com.velrevo.data.models.common.DataResponseRelationship
import com.velrevo.data.models.common.DataResponseRelationshipArray
import com.velrevo.data.models.common.IncludedResponseJsonApi
import com.velrevo.data.models.common.IncludedResponseWithRelationshipJsonApi
import com.velrevo.data.models.common.Meta
import com.velrevo.data.models.common.ObjectDataResponseRelationship
import com.velrevo.data.models.common.ObjectServerResponse
import com.velrevo.data.models.common.Pagination
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import com.velrevo.data.models.common.ServerResponseSingleWithIncludeWithRelationships
import com.velrevo.data.models.common.ServerResponseSingleWithRelationships
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/**
 * JSON:API relationships are resolved against the included list by id and type together;
 * references with no included entry are dropped.
 */
class RelationshipMapperTest {

    /**
     * Either field may be null, and the mappers read references from both.
     */
    private class Rels(
        val store: DataResponseRelationship?,
        val products: DataResponseRelationshipArray?
    )

    private data class Included(
        override val id: String,
        override val type: String,
        override val attributes: String
    ) : IncludedResponseJsonApi<String>

    /**
     * Carries its own relationships, so includeResponseMapper has a second level to follow.
     */
    private data class IncludedWithRels(
        override val id: String,
        override val type: String,
        override val attributes: String,
        override val relationships: Rels?
    ) : IncludedResponseWithRelationshipJsonApi<String, Rels?>

    /**
     * A reference is a type and id pair, and it matches included entries only on both.
     */
    private fun ref(type: String, id: String) = ObjectDataResponseRelationship(type = type, id = id)

    @Test
    fun singleKeepsOnlyIncludedMatchingIdAndType() {
        val rels = Rels(
            store = DataResponseRelationship(ref("stores", "1")),
            products = DataResponseRelationshipArray(listOf(ref("products", "7"), ref("products", "8")))
        )
        /**
         * The store reference and product 7 have matches, and product 8 has none; the cities entry
         * shares id 1 but not the type, and product 5 is not referenced at all.
         */
        val response = ServerResponseSingleWithRelationships(
            data = ObjectServerResponse("orders", "99", "order", rels),
            included = listOf(
                Included("1", "cities", "same id, other type"),
                Included("1", "stores", "store one"),
                Included("7", "products", "product seven"),
                Included("5", "products", "not referenced")
            )
        )

        val mapped = RelationshipMapper.singleResponseMapper(response)

        /**
         * The main object's id passes through unchanged.
         */
        assertEquals("99", mapped.id)
        // product 8 has no included entry and is dropped; unreferenced entries are left out
        assertEquals(listOf("store one", "product seven"), mapped.relationships.map { it.attributes })
    }

    @Test
    fun nullRelationshipFieldsAndNullIncludedGiveNoRelationships() {
        val response = ServerResponseSingleWithRelationships(
            data = ObjectServerResponse("orders", "1", "order", Rels(null, null)),
            included = null
        )
        // No references and no included list give an empty list, not null.
        assertEquals(emptyList<Any>(), RelationshipMapper.singleResponseMapper(response).relationships)

        val withRefs = ServerResponseSingleWithRelationships(
            data = ObjectServerResponse("orders", "1", "order", Rels(DataResponseRelationship(ref("stores", "1")), null)),
            included = null
        )
        // References with nothing to match against are dropped as well, so the list is still
        // empty.
        assertEquals(emptyList<Any>(), RelationshipMapper.singleResponseMapper(withRefs).relationships)
    }

    @Test
    fun includeMapperFollowsOneExtraLevelAfterTheDirectOnes() {
        // Chain: campaign → prize p → store s → city x.
        val response = ServerResponseSingleWithIncludeWithRelationships(
            data = ObjectServerResponse("campaigns", "c", "campaign", Rels(DataResponseRelationship(ref("prizes", "p")), null)),
            included = listOf(
                IncludedWithRels("s", "stores", "store", Rels(DataResponseRelationship(ref("cities", "x")), null)),
                IncludedWithRels("p", "prizes", "prize", Rels(DataResponseRelationship(ref("stores", "s")), null)),
                IncludedWithRels("x", "cities", "city", null)
            )
        )

        val mapped = RelationshipMapper.includeResponseMapper(response)

        // prize (direct), then store (its relation); the city two levels down is not reached
        assertEquals(listOf("prize", "store"), mapped.relationships.map { it.attributes })
    }

    @Test
    fun arrayMapsEachItemAgainstSharedIncludedAndKeepsMeta() {
        val meta = Meta(Pagination(1, 2, 3, 4, 5))
        val response = ServerResponseArrayWithRelationships(
            data = listOf(
                ObjectServerResponse("orders", "a", "A", Rels(DataResponseRelationship(ref("stores", "1")), null)),
                ObjectServerResponse("orders", "b", "B", Rels(null, DataResponseRelationshipArray(listOf(ref("stores", "1"), ref("stores", "2")))))
            ),
            included = listOf(Included("1", "stores", "one"), Included("2", "stores", "two")),
            meta = meta
        )

        // Both items resolve against the one shared included list: a finds store 1, and b finds
        // stores 1 and 2, so store 1 is used twice.
        val mapped = RelationshipMapper.arrayResponseMapper(response)

        assertEquals(listOf("a", "b"), mapped.data.map { it.id })
        assertEquals(listOf("one"), mapped.data[0].relationships.map { it.attributes })
        assertEquals(listOf("one", "two"), mapped.data[1].relationships.map { it.attributes })
        assertSame(meta, mapped.meta)
    }
}
