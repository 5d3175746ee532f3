/*
 * How a capture was taken; Utils reports the name lowercased as capture_type.
 */
package com.dalratix.docv.capturesdk.core.pipeline.model

enum class CaptureType { AUTO, MANUAL }
