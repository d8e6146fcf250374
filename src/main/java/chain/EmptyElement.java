package chain;

/**
 * The modifier chain that applies nothing.
 */
public final class EmptyElement implements ChainElement {
    public static final EmptyElement INSTANCE = new EmptyElement();

    /**
     * The private constructor keeps INSTANCE the only empty chain.
     */
    private EmptyElement() {
    }
}
