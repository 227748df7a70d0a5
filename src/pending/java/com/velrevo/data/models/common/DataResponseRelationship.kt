package com.velrevo.data.models.common

import tr.a_2

class DataResponseRelationship(
    @a_2(name = "data") val data: ObjectDataResponseRelationship
)
