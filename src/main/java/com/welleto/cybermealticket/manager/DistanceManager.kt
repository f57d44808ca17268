/*
 * Returns the great-circle distance in meters between two coordinates using the spherical law of
 * cosines, rounded half-up to one decimal, or null if any coordinate is null.
 */
package com.welleto.cybermealticket.manager

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 두 좌표(위도, 경도) 간의 거리 계산 (미터, 소수점 첫째 자리까지)
 */
object DistanceManager {

    fun distance(preLat : Double?, preLng : Double?, postLat : Double?, postLng : Double? ): BigDecimal? {

        if(null == preLat || null == preLng || null == postLat || null == postLng )
            return null

        val R = 6371000
        // Clamping to [-1, 1] keeps acos from returning NaN when rounding pushes the cosine for
        // identical points slightly past 1.
        val distance = R * Math.acos((Math.sin(compareRadians(preLat)) * Math.sin(compareRadians(postLat)) + Math.cos(
            compareRadians(preLat)) * Math.cos(compareRadians(postLat)) * Math.cos( compareRadians(postLng) - compareRadians(preLng))).coerceIn(-1.0, 1.0))
        val bDistance = BigDecimal(distance.toString())
        return bDistance.setScale(1, RoundingMode.HALF_UP)
    }

    private fun compareRadians(d: Double): Double {
        return Math.toRadians(d)
    }


}
