package disposables;

import providers.Provider;

/**
 * A handle that releases what it provides when disposed.
 */
public interface ProviderHandle extends Provider {
}
