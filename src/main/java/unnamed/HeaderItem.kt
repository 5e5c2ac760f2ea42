package unnamed

interface HeaderItem : ItemTyped {

    /**
     * Implementers supply only this, and getItemType is derived from it.
     */
    fun isHeader(): Boolean

    // -99 for header rows, -100 for normal rows
    override fun getItemType(): Int = if (isHeader()) -99 else -100

    companion object
}
