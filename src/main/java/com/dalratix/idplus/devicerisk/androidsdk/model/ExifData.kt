/*
 * Wraps a list of string pairs that starts empty, not null.
 */
package com.dalratix.idplus.devicerisk.androidsdk.model

import java.io.Serializable
import java.util.ArrayList

class ExifData(
    var exifData: List<Pair<String, String>> = ArrayList(),
) : Serializable
