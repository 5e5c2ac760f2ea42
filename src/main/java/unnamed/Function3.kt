package unnamed

/**
 * A function that takes 3 arguments.
 */
interface Function3<in P1, in P2, in P3, out R> : kotlin.Function<R> {
    /**
     * Parameter types are contravariant and the result type is covariant.
     */
    operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
