/*
 * Holds a first and last name as public mutable strings.
 */
package app.model;

public final class NamePair {
    public String firstName;
    public String lastName;
}
