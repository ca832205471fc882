/*
 * Holds a place as address text with an optional places id, reference, coordinates and an icon
 * int, all mutable through getters and setters. The two value constructors build two partial
 * forms. One has the address and position; the other has the id, address and reference but no
 * position.
 */
package com.torbelor.tismartcab.client.domain.entities;

public class PlaceEntity {
    private String placesId;
    private String direction;
    private String reference;
    private double latitude;
    private double longitude;
    private int icon;

    public PlaceEntity() {
    }

    /**
     * placesId and reference stay null in this form.
     */
    public PlaceEntity(String direction, double latitude, double longitude) {
        this.direction = direction;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * latitude and longitude stay 0.0 here until set, and the fields alone can't tell that apart
     * from a real point at 0,0.
     */
    public PlaceEntity(String placesId, String direction, String reference) {
        this.placesId = placesId;
        this.direction = direction;
        this.reference = reference;
    }

    public String getPlacesId() {
        return placesId;
    }

    public void setPlacesId(String placesId) {
        this.placesId = placesId;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
