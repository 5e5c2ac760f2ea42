/*
 * Adapts the two-parameter holder to a no-argument creator by fixing the argument to Unit.
 */
package unnamed

/**
 * A companion base that makes one instance with no argument.
 */
open class SingletonHolder<T>(creator: () -> T) :
    com.garrilix.common.utils.SingletonHolder<T, Unit>({ creator() }) {
    fun getInstance(): T = getInstance(Unit)
}
