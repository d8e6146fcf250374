package app.modifier;

/**
 * A modifier: an ordered chain of decorations applied to a composed element.
 */
public interface ChainElement {
}
