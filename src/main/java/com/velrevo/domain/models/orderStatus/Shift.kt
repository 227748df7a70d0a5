/*
 * Shift codes, where each constant's value equals its own name.
 */
package com.velrevo.domain.models.orderStatus

enum class Shift(val value:String){
    AM("AM"),
    PM("PM"),
    ER("ER"),
    EE("EE"),
    EX("EX"),
    MD("MD"),
}
