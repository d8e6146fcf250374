package app.gservices;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * State shared by the Play services availability checks.
 */
public abstract class AvailabilityBase {
    /**
     * Set once the user has cancelled the availability notification.
     */
    public static final AtomicBoolean flag = new AtomicBoolean();
}
