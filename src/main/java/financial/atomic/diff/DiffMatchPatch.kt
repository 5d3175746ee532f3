package financial.atomic.diff

import java.util.LinkedList
import org.bitbucket.cowwoc.diffmatchpatch.DiffMatchPatch as Library

enum class DiffOperation { DIFF_DELETE, DIFF_INSERT, DIFF_EQUAL }

/**
 * The diff and patch types the codec builds its patches from. The diffing itself is handed to the
 * diff-match-patch library; lists are converted to its types and back.
 */
class DiffMatchPatch {
    private val library = Library()

    class Diff(var operation: DiffOperation, var text: String) {
        internal fun toLibrary() = Library.Diff(Library.Operation.valueOf(operation.name.removePrefix("DIFF_")), text)
    }

    class Patch {
        var diffs = LinkedList<Diff>()
        var start1 = 0
        var start2 = 0
        var length1 = 0
        var length2 = 0

        internal fun toLibrary() = Library.Patch().also {
            it.diffs = diffs.mapTo(LinkedList()) { d -> d.toLibrary() }
            it.start1 = start1
            it.start2 = start2
            it.length1 = length1
            it.length2 = length2
        }

        // GNU unified diff format, as the library writes it
        override fun toString(): String = toLibrary().toString()
    }

    // The library takes its time limit in seconds from now
    fun diffMain(text1: String, text2: String, checklines: Boolean, deadline: Long): LinkedList<Diff> {
        library.diffTimeout = maxOf(deadline - System.currentTimeMillis(), 1L) / 1000f
        return fromLibrary(library.diffMain(text1, text2, checklines))
    }

    fun cleanupMerge(diffs: LinkedList<Diff>) = inPlace(diffs) { library.diffCleanupMerge(it) }

    fun cleanupSemanticLossless(diffs: LinkedList<Diff>) = inPlace(diffs) { library.diffCleanupSemanticLossless(it) }

    // The library keeps this step protected, so it is reached by reflection
    fun addPatchContext(patch: Patch, text: String) {
        val converted = patch.toLibrary()
        addContext.invoke(library, converted, text)
        patch.diffs = fromLibrary(converted.diffs)
        patch.start1 = converted.start1
        patch.start2 = converted.start2
        patch.length1 = converted.length1
        patch.length2 = converted.length2
    }

    private fun inPlace(diffs: LinkedList<Diff>, step: (LinkedList<Library.Diff>) -> Unit) {
        val converted = diffs.mapTo(LinkedList()) { it.toLibrary() }
        step(converted)
        diffs.clear()
        diffs.addAll(fromLibrary(converted))
    }

    private fun fromLibrary(diffs: List<Library.Diff>) =
        diffs.mapTo(LinkedList()) { Diff(DiffOperation.valueOf("DIFF_" + it.operation.name), it.text) }

    private companion object {
        val addContext = Library::class.java
            .getDeclaredMethod("patchAddContext", Library.Patch::class.java, String::class.java)
            .apply { isAccessible = true }
    }
}
