/*
 * Immutable holder of one branch record, with every value, coordinates and flags included, kept as
 * the raw string the server sent.
 */
package app.model;

/**
 * One branch office from the server's "selectedLocation" list, field for field as sent.
 */
public final class BranchLocation {
    public final String id, name, gov, phone, address, lat, lng, userId, isMain, isDeleted;

    /**
     * Arguments are stored in order without parsing or checks, so lat and lng stay text until a
     * caller parses them.
     */
    public BranchLocation(String id, String name, String gov, String phone, String address, String lat, String lng,
                           String userId, String isMain, String isDeleted) {
        this.id = id;
        this.name = name;
        this.gov = gov;
        this.phone = phone;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
        this.userId = userId;
        this.isMain = isMain;
        this.isDeleted = isDeleted;
    }
}
