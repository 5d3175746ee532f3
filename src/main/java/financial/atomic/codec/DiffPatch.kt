package financial.atomic.codec

import financial.atomic.diff.DiffMatchPatch
import financial.atomic.diff.DiffMatchPatch.Diff
import financial.atomic.diff.DiffMatchPatch.Patch
import financial.atomic.diff.DiffOperation.DIFF_DELETE
import financial.atomic.diff.DiffOperation.DIFF_EQUAL
import financial.atomic.diff.DiffOperation.DIFF_INSERT
import java.util.ArrayDeque
import java.util.LinkedList

/**
 * Returns the text of the patches that turn this string into other, or an empty string when the
 * diff holds no edits.
 */
fun String.createPatchText(other: String): String {
    val text1 = this
    if (text1 == null || other == null) {
        throw IllegalArgumentException("Null inputs. (patch_make)")
    }

    // Compute the diffs with a one second deadline.
    val dmp = DiffMatchPatch()
    val diffs = dmp.diffMain(text1, other, true, System.currentTimeMillis() + 1000)

    // The cleanup pass only runs when there are more than two diffs.
    if (diffs.size > 2) {
        dmp.cleanupMerge(diffs)
        if (!diffs.isEmpty()) {
            // Fold short equalities that sit between edits into those edits.
            val changes = ArrayDeque<Diff>()
            val ds = diffs.listIterator()
            var pointer: Diff? = ds.next()
            var lastequality: String? = null
            var lastSafeDiff = pointer
            var changed = false
            var lastDel = false
            var lastIns = false
            var prevDel = false
            var prevIns = false
            while (pointer != null) {
                if (pointer.operation == DIFF_EQUAL) {
                    // An equality shorter than 4 characters that follows an edit may later be
                    // split. The changes stack holds such equalities, newest on top.
                    if (pointer.text.length < 4 && (lastIns || lastDel)) {
                        changes.push(pointer)
                        lastequality = pointer.text
                        prevIns = lastIns
                        prevDel = lastDel
                    } else {
                        changes.clear()
                        lastequality = null
                        // A long equality can never be split, so the rescan after a split restarts
                        // no earlier than here.
                        lastSafeDiff = pointer
                    }
                    lastIns = false
                    lastDel = false
                } else {
                    if (pointer.operation == DIFF_DELETE) {
                        lastDel = true
                    } else {
                        lastIns = true
                    }

                    // There is an equality and its flanked by edits.
                    if (lastequality != null && (prevIns && prevDel && lastIns && lastDel ||
                                lastequality.length < 2 &&
                                (if (prevIns) 1 else 0) +
                                (if (prevDel) 1 else 0) +
                                (if (lastIns) 1 else 0) +
                                (if (lastDel) 1 else 0) == 3)
                    ) {
                        // Go back to the equality and replace it by a deletion and an insertion.
                        while (pointer !== changes.peek()) pointer = ds.previous()

                        // previous() left the cursor before the equality, so next() steps over it.
                        // set() then replaces it and add() puts the insertion right after it.
                        ds.next()
                        ds.set(Diff(DIFF_DELETE, lastequality))
                        val newDiff = Diff(DIFF_INSERT, lastequality)
                        ds.add(newDiff)
                        changes.pop() // Throw away the equality we just deleted.
                        if (prevIns && prevDel) {
                            // No changes made which could affect previous entry, keep going.
                            changes.clear()
                            lastSafeDiff = newDiff
                            lastIns = true
                        } else {
                            if (!changes.isEmpty()) {
                                changes.pop()
                            }

                            // Step back to the previous candidate, or to lastSafeDiff, so the loop
                            // rechecks the diffs the split may have changed.
                            val restore = if (changes.isEmpty()) lastSafeDiff else changes.peek()
                            while (restore !== ds.previous()) {
                                // Intentionally empty loop.
                            }
                            lastIns = false
                        }
                        changed = true
                        // After a split both flags match: both true if edits of both kinds came
                        // before, otherwise both false.
                        lastDel = lastIns
                        lastequality = null
                    }
                }
                pointer = if (ds.hasNext()) ds.next() else null
            }

            // The lossless cleanup only runs when at least one equality was split.
            if (changed) {
                // Normalize the diff.
                dmp.cleanupSemanticLossless(diffs)
            }
        }
    }
    // Build the patch list.
    val patches = LinkedList<Patch>()
    if (!diffs.isEmpty()) {
        var patch = Patch()
        var char_count1 = 0 // Number of characters into the text1 string.
        var char_count2 = 0 // Number of characters into the text2 string.
        // Start with text1 (prepatch_text) and apply the diffs until we arrive at
        // text2 (postpatch_text). We recreate the patches one by one to determine
        // context info.
        var prepatch_text = text1
        var postpatch_text = text1
        val ds = diffs.iterator()
        while (ds.hasNext()) {
            val aDiff = ds.next()
            // A patch's start positions are taken at its first edit. A leading equality never
            // starts a patch.
            if (patch.diffs.isEmpty() && !aDiff.operation.equals(DIFF_EQUAL)) {
                // A new patch starts here.
                patch.start1 = char_count1
                patch.start2 = char_count2
            }

            when (aDiff.operation) {
                DIFF_INSERT ->                     // Insertion
                {
                    patch.length2 += aDiff.text.length
                    patch.diffs.add(aDiff)
                    // postpatch_text is text1 with all diffs so far applied, and char_count2
                    // indexes into it. For example, inserting "X" at 2 in "abc" gives "abXc".
                    postpatch_text = (postpatch_text.substring(0, char_count2) + aDiff.text
                            + postpatch_text.substring(char_count2))
                }
                DIFF_DELETE ->                     // Deletion.
                {
                    patch.length1 += aDiff.text.length
                    patch.diffs.add(aDiff)
                    postpatch_text = (postpatch_text.substring(0, char_count2)
                            + postpatch_text.substring(char_count2 + aDiff.text.length))
                }
                DIFF_EQUAL ->                     // A transition point between equalities.
                {
                    // Short equalities inside a patch are kept, except the last diff. An equality
                    // of exactly 8 characters passes this test and the next one, so it is added
                    // and then closes the patch.
                    if (aDiff.text.length <= 8
                        && !patch.diffs.isEmpty() && aDiff !== diffs.last()
                    ) {
                        // Small equality inside a patch.
                        patch.diffs.add(aDiff)
                        patch.length1 += aDiff.text.length
                        patch.length2 += aDiff.text.length
                    }

                    // An equality of 8 or more characters ends the patch. Its context comes from
                    // prepatch_text, the text as it stood before this patch.
                    if (aDiff.text.length >= 8
                        && !patch.diffs.isEmpty()
                    ) {
                        // Time for a new patch.
                        dmp.addPatchContext(patch, prepatch_text)
                        patches.add(patch)
                        patch = Patch()
                        // Update prepatch text & pos to reflect the application of the
                        // just completed patch.
                        prepatch_text = postpatch_text
                        // Later patches are positioned against text that already has the earlier
                        // patches applied.
                        char_count1 = char_count2
                    }
                }
            }

            // Update the current character count.
            if (aDiff.operation !== DIFF_INSERT) {
                char_count1 += aDiff.text.length
            }
            if (aDiff.operation !== DIFF_DELETE) {
                char_count2 += aDiff.text.length
            }
        }
        // Pick up the leftover patch if not empty.
        if (!patch.diffs.isEmpty()) {
            dmp.addPatchContext(patch, prepatch_text)
            patches.add(patch)
        }
    }

    // The result is each patch's toString() joined with no separator.
    val sb = StringBuilder()
    for (p in patches) {
        sb.append(p)
    }
    return sb.toString()
}
