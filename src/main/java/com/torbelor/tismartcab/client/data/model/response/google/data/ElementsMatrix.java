/*
 * One row of a Distance Matrix response, holding one element per destination.
 */
package com.torbelor.tismartcab.client.data.model.response.google.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ElementsMatrix {
    @SerializedName("elements")
    private List<Element> elementsList;

    public List<Element> getElementsList() {
        return elementsList;
    }

    public static class Element {
        /**
         * distance and duration are null when an element carries no such object.
         */
        @SerializedName("distance")
        private ValueData distance;
        @SerializedName("duration")
        private ValueData duration;

        public ValueData getDistance() {
            return distance;
        }

        public ValueData getDuration() {
            return duration;
        }
    }

    public static class ValueData {
        /**
         * In that API, distance values are meters and duration values seconds; as an int this
         * reads 0 when absent.
         */
        @SerializedName("value")
        private int value;

        public int getValue() {
            return value;
        }
    }
}
