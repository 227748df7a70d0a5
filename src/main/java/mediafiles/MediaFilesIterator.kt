package mediafiles

class MediaFilesIterator(
    initialMediaFiles: List<String> = listOf(),
    index: Int = 0
) : ListIterator<String> {

    private val mediaFiles = initialMediaFiles.toMutableList()
    /**
     * Refers to the same list as mediaFiles, not a separate copy.
     */
    private val mediaFilesCopy: List<String> = mediaFiles

    init {
        // A start index outside the range rejects the iterator at construction.
        checkIndex(index)
    }

    /** Position of the current item. */
    var index: Int = index
        private set

    val current
        get() = mediaFiles[index]

    /** Moves straight to the given position, checked like a single move. */
    fun seek(index: Int) {
        checkIndex(index)
        this.index = index
    }

    /**
     * Checks index of the iterated collection
     *
     * @param index - new index to check
     */
    private fun checkIndex(index: Int) {
        // Accepts indexes from 0 to size.
        if (index < 0 || mediaFiles.size < index) {
            throw IllegalArgumentException("index [$index] is not valid (size = ${mediaFiles.size}")
        }
    }

    /**
     * Index points at the current item, so a next item exists only while index + 1 is below size.
     */
    override fun hasNext(): Boolean = index + 1 < mediaFiles.size

    override fun hasPrevious(): Boolean = index - 1 != -1

    override fun next(): String {
        // The move is checked before index changes, so a rejected move leaves the position as it
        // was.
        checkIndex(index + 1)
        index++
        return current
    }

    override fun nextIndex(): Int = index + 1

    override fun previous(): String {
        checkIndex(index - 1)
        index--
        return current
    }

    override fun previousIndex(): Int = index - 1
}
