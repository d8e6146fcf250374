package layout;

/**
 * The position and size of a laid-out element.
 */
public interface LayoutCoordinates {
}
