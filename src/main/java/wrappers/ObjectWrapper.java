package wrappers;

/**
 * Wraps an object so it can be handed across an interface boundary and unwrapped on the other side.
 */
public final class ObjectWrapper {
    public final Object wrapped;

    public ObjectWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }

    public static Object unwrap(ObjectWrapper wrapper) {
        // Throws NullPointerException on a null wrapper; the wrapped value itself may be null.
        return wrapper.wrapped;
    }
}
