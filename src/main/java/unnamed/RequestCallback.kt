package unnamed

/** A request's callback under the name the home step requests use. */
typealias RequestCallback<T> = Callback<T>
