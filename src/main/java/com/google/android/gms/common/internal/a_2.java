package com.google.android.gms.common.internal;

/**
 * A client of a Play services API.
 */
public abstract class a_2 {
    /**
     * The lowest Play services version the client works with.
     */
    public abstract int h();
}
