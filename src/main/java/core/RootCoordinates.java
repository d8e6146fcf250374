package core;

import layout.LayoutCoordinates;

/**
 * The coordinates of the root of a layout tree.
 */
public interface RootCoordinates extends LayoutCoordinates {
}
