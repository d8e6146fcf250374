package app.gservices;

/**
 * Values the availability checks share.
 */
public abstract class ErrorConstants {
    /**
     * The lowest Play services version this app works with.
     */
    public static int minVersion = 12451000;
}
