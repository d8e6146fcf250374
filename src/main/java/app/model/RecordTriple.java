/*
 * Three public strings named first, second and third, no behaviour.
 */
package app.model;

public final class RecordTriple {
    public String first;
    public String second;
    public String third;
}
