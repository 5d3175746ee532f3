package com.dalratix.docv.capturesdk.common.analytics.model

data class Face(val faceFound: Boolean, val confidence: Double, val rotation: Int = 0)
