package app.gservices;

/**
 * Base of the Play services availability values (see CommonBase).
 */
public abstract class AvailabilityBase {
}
