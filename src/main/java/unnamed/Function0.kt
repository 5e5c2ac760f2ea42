package unnamed

/**
 * A function that takes 0 arguments.
 */
interface Function0<out R> : kotlin.Function<R> {
    /** Invokes the function. */
    operator fun invoke(): R
}
