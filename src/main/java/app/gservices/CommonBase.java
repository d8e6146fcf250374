/*
 * Abstract AvailabilityBase subclass whose only addition is the constant NONE, zero.
 */
package app.gservices;

public abstract class CommonBase extends AvailabilityBase {

    public static final int NONE = 0;

}
