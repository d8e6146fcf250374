package app.response;

/**
 * Creates the contexts the backends are built with.
 */
public final class CreationContextFactory {
}
