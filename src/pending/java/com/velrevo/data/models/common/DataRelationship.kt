package com.velrevo.data.models.common

import tr.a_2

class DataRelationship(
    @a_2(name = "data") val data: ObjectDataRelationship
)
