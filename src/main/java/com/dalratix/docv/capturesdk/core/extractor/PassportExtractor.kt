/*
 * Finds a TD3 passport MRZ in recognized text and checks it with the ICAO 9303 scheme (weights 7,
 * 3, 1, sum mod 10) before mapping fixed positions to named fields. extract looks for the first
 * 44-character line starting with "P" and requires the next line to be 44 long as well. parse
 * verifies four check digits, including the composite one, before slicing anything.
 */
package com.dalratix.docv.capturesdk.core.extractor

import android.graphics.Bitmap
import com.dalratix.docv.capturesdk.core.engine.TextRecognizer
import com.dalratix.docv.capturesdk.core.extractor.model.ExtractionResult

/**
 * Reads the passport's machine readable zone (two 44-character lines) from the text the
 * recognizer finds and checks its check digits. Answers (fields, true) when every check digit
 * holds, (null, true) for an MRZ that fails them, (null, false) when there is none.
 */
class PassportExtractor(private val bitmap: Bitmap, private val callback: ExtractionCallback) {

    fun extract() = Extraction.run(callback) {
        // Spaces are stripped before the length tests, so a line recognized with gaps between MRZ
        // characters can still measure 44.
        val lines = TextRecognizer.recognize(bitmap).map { it.trim().replace(" ", "") }
        val first = lines.indexOfFirst { it.length == 44 && it.startsWith("P") }
        // With no match, first is -1 and getOrNull(0) can still return a line, so the first < 0
        // test below is what rejects that case.
        val second = lines.getOrNull(first + 1)
        if (first < 0 || second == null || second.length != 44) null to false
        else parse(lines[first], second) to true
    }

    companion object {
        private val weights = intArrayOf(7, 3, 1)

        /**
         * Digits count as their value, A to Z as 10 to 35, and '<' or anything else as 0. For
         * example, "520727" gives 5·7 + 2·3 + 0·1 + 7·7 + 2·3 + 7·1 = 103, so 3.
         */
        fun checkDigit(s: String): Int = s.foldIndexed(0) { i, sum, c ->
            val v = when (c) {
                in '0'..'9' -> c - '0'
                in 'A'..'Z' -> c - 'A' + 10
                else -> 0
            }
            sum + v * weights[i % 3]
        } % 10

        /**
         * A non-digit check character such as '<' always fails.
         */
        private fun valid(field: String, check: Char) = check.isDigit() && checkDigit(field) == check - '0'

        fun parse(line1: String, line2: String): ExtractionResult? {
            // The composite covers the document number with its check digit (0 to 9), the birth
            // date with its check (13 to 19), and the expiry, optional data and their checks (21
            // to 42); its own check digit sits at 43.
            val composite = line2.substring(0, 10) + line2.substring(13, 20) + line2.substring(21, 43)
            if (!valid(line2.substring(0, 9), line2[9]) || !valid(line2.substring(13, 19), line2[19]) ||
                !valid(line2.substring(21, 27), line2[27]) || !valid(composite, line2[43])
            ) return null
            // Names start at index 5, "<<" splits surname from given names, and single '<' become
            // spaces. "AAA<<BB<CC<<<" gives surname "AAA" and given_names "BB CC"; birth and
            // expiry dates stay as raw YYMMDD.
            val names = line1.substring(5).split("<<", limit = 2)
            return ExtractionResult(
                mapOf(
                    "country" to line1.substring(2, 5).trim('<'),
                    "surname" to names[0].replace('<', ' ').trim(),
                    "given_names" to names.getOrElse(1) { "" }.replace('<', ' ').trim(),
                    "document_number" to line2.substring(0, 9).trim('<'),
                    "nationality" to line2.substring(10, 13).trim('<'),
                    "birth_date" to line2.substring(13, 19),
                    "sex" to line2.substring(20, 21),
                    "expiry_date" to line2.substring(21, 27)
                )
            )
        }
    }
}
