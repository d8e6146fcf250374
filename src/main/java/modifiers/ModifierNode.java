package modifiers;

/**
 * A node of a modifier chain that takes pointer input.
 */
public interface ModifierNode {
}
