/*
 * Turns raw server responses into flattened JSON:API models. Each mapper first collects (id, type)
 * references from the data object's relationships by reflection in extractRelationships. It then
 * looks up the included entry with the same id and type for each reference. The single and array
 * mappers attach only the id and attributes of the matches. The include mapper resolves two levels
 * and keeps each match's own relationships. The object holds no state, so the mapper values can be
 * shared and called in any order.
 */
package app.credits

import com.velrevo.data.models.common.DataResponseRelationship
import com.velrevo.data.models.common.DataResponseRelationshipArray
import com.velrevo.data.models.common.IncludedResponseJsonApi
import com.velrevo.data.models.common.ResponseIncludeJsonApi
import com.velrevo.data.models.common.ResponseIncludeWithRelationshipsJsonApi
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.common.ResponseWithIncludeWithRelationshipsJsonApi
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import com.velrevo.data.models.common.ServerResponseSingleWithIncludeWithRelationships
import com.velrevo.data.models.common.ServerResponseSingleWithRelationships

object RelationshipMapper {

    /**
     * References with no matching included entry are dropped. A null data.attributes makes the !!
     * throw.
     */
    val singleResponseMapper: (ServerResponseSingleWithRelationships<*, *>) -> ResponseJsonApi =
        { serverResponse ->
            val relationshipsList = mutableListOf<Pair<String, String>>()

            serverResponse.data.relationships?.let {
                relationshipsList.addAll(extractRelationships(it))
            }

            val mappedIncluded =
                resolveIncluded(relationshipsList, serverResponse.included)

            ResponseJsonApi(
                id = serverResponse.data.id,
                attributes = serverResponse.data.attributes!!,
                relationships = mappedIncluded
            )
        }

    /**
     * Resolves two levels. For a product that points at a shelf, and a shelf that points at a
     * department, the shelf is added in the first pass and its department reference is collected.
     * The department is added in the second pass. First-level entries come first in the result.
     * Deeper references are not followed. An item referenced twice is added twice.
     */
    val includeResponseMapper: (ServerResponseSingleWithIncludeWithRelationships<*, *>) -> ResponseWithIncludeWithRelationshipsJsonApi =
        { serverResponse ->

            val mappedResponseIncludeWithRelationshipsJsonApiList =
                mutableListOf<ResponseIncludeWithRelationshipsJsonApi>()

            val relationshipsList = mutableListOf<Pair<String, String>>()

            serverResponse.data.relationships?.let {
                relationshipsList.addAll(extractRelationships(it))
            }

            // Relationships of the included items, resolved one level deeper below
            val nextLevelRelationshipsList = mutableListOf<Pair<String, String>>()

            relationshipsList.forEach {
                val id = it.first
                val type = it.second

                // A linear search returns the first entry whose id and type both match. A null
                // included list yields null, and the reference is skipped.
                val includedRelations = serverResponse.included?.find {
                    it.id == id && it.type == type
                }

                includedRelations?.let {
                    // The matched entry's own relationships feed the second pass, so order follows
                    // first-level order.
                    nextLevelRelationshipsList.addAll(extractRelationships(it.relationships))
                    mappedResponseIncludeWithRelationshipsJsonApiList.add(
                        ResponseIncludeWithRelationshipsJsonApi(
                            id = it.id,
                            attributes = it.attributes!!,
                            relationships = it.relationships
                        )
                    )
                }
            }

            nextLevelRelationshipsList.forEach {
                // This pass adds entries but collects no further references, which stops the walk
                // at two levels.
                val id = it.first
                val type = it.second

                val includedRelations = serverResponse.included?.find {
                    it.id == id && it.type == type
                }

                includedRelations?.let {
                    mappedResponseIncludeWithRelationshipsJsonApiList.add(
                        ResponseIncludeWithRelationshipsJsonApi(
                            id = it.id,
                            attributes = it.attributes!!,
                            relationships = it.relationships
                        )
                    )
                }
            }

            ResponseWithIncludeWithRelationshipsJsonApi(
                id = serverResponse.data.id,
                attributes = serverResponse.data.attributes!!,
                relationships = mappedResponseIncludeWithRelationshipsJsonApiList
            )
        }

    /**
     * Each data item is resolved on its own against the shared included list. Output keeps data
     * order, and meta is passed through unchanged.
     */
    val arrayResponseMapper: (ServerResponseArrayWithRelationships<*, *>) -> ResponseJsonApiList =
        { serverResponse ->

            val mappedDataList = mutableListOf<ResponseJsonApi>()

            serverResponse.data.forEach { data ->
                val relationshipsList = mutableListOf<Pair<String, String>>()

                data.relationships?.let {
                    relationshipsList.addAll(extractRelationships(it))
                }

                val mappedIncluded =
                    resolveIncluded(relationshipsList, serverResponse.included)

                val response = ResponseJsonApi(
                    id = data.id,
                    attributes = data.attributes!!,
                    relationships = mappedIncluded
                )
                mappedDataList.add(response)
            }

            ResponseJsonApiList(
                data = mappedDataList,
                meta = serverResponse.meta
            )
        }

    /**
     * Output follows reference order. Only id and attributes are kept, so the included item's own
     * relationships are dropped.
     */
    private fun resolveIncluded(
        nextLevelRelationshipsList: List<Pair<String, String>>,
        included: List<IncludedResponseJsonApi<*>>?
    ): List<ResponseIncludeJsonApi> {
        return nextLevelRelationshipsList.mapNotNull { relation ->
            val id = relation.first
            val type = relation.second

            val relationship = included?.find {
                it.id == id && it.type == type
            }?.let {
                ResponseIncludeJsonApi(
                    id = it.id,
                    attributes = it.attributes!!
                )
            }

            // A null here is removed by mapNotNull, which drops references without a matching
            // include.
            return@mapNotNull relationship
        }
    }

    // Collects (id, type) pairs from the relationship fields of the given object via reflection
    fun extractRelationships(relation: Any?): List<Pair<String, String>> {
        // Stays empty when relation is null or has no relationship-typed fields.
        val objectList = mutableListOf<Pair<String, String>>()

        relation?.let {
            // declaredFields covers only the runtime class's own fields, not inherited ones. The
            // JVM does not promise their order, so the order of the pairs follows reflection.
            val fields = it::class.java.declaredFields
            fields.forEach { field ->

                val fieldType = field.type

                // The type check is an exact class match, so fields of any other type, including
                // subclasses, are skipped.
                if (fieldType == DataResponseRelationship::class.java) {
                    // Kotlin properties are backed by private fields, so access has to be enabled
                    // before field.get can read them.
                    field.isAccessible = true
                    val dataResponseRelationship = field.get(it) as DataResponseRelationship?

                    dataResponseRelationship?.let {
                        objectList.add(
                            Pair(
                                first = it.data.id,
                                second = it.data.type
                            )
                        )
                    }
                } else if (fieldType == DataResponseRelationshipArray::class.java) {
                    field.isAccessible = true
                    val dataResponseRelationshipArray =
                        field.get(it) as DataResponseRelationshipArray?

                    dataResponseRelationshipArray?.let { dataArray ->
                        dataArray.data.forEach {
                            objectList.add(
                                Pair(
                                    first = it.id,
                                    second = it.type
                                )
                            )
                        }
                    }
                }
            }
        }

        // A to-one relation gives at most one pair and a to-many relation gives one pair per
        // element.
        return objectList
    }
}
