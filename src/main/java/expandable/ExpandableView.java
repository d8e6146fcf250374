package expandable;

/**
 * A view that can be expanded and collapsed, such as a floating action button.
 */
public interface ExpandableView {
}
