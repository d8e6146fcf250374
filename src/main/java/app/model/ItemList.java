/*
 * Holds a single untyped ArrayList of items, null until assigned.
 */
package app.model;

import java.util.ArrayList;

public final class ItemList {
    public ArrayList items;
}
