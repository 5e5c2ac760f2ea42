/*
 * Contract for objects that report an integer item type.
 */
package unnamed

interface ItemTyped {

    fun getItemType(): Int

}
