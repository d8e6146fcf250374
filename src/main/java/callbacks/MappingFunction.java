package callbacks;

import androidx.arch.core.util.Function;

/**
 * Mapping of the section view models: turns the selected section number into the section's text.
 */
public final class MappingFunction implements Function<Integer, String> {
    public final Object viewModel;
    public final int kind;

    public MappingFunction(Object viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final String apply(Integer input) {
        // Section 2 gives "Hello world from section: 2", and a null input gives "...: null".
        return "Hello world from section: " + input;
    }
}
