/*
 * Reads nested JSON of the form routes, then legs, then duration.value into chained lists and
 * classes. Gson drops every other key in those objects, so only each leg's duration value is kept.
 * A caller picks a route, then a leg, then reads getDuration().getValue().
 */
package com.torbelor.tismartcab.client.data.model.response.google;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DistanceTimeResponse {
  @SerializedName("routes")
  private List<RoutesResult> routes;

  public DistanceTimeResponse(List<RoutesResult> routes) {
    this.routes = routes;
  }

  public List<RoutesResult> getRoutes() {
    return routes;
  }

  public void setRoutes(List<RoutesResult> routes) {
    this.routes = routes;
  }

  /**
   * A non-static inner class, so each instance holds a reference to a DistanceTimeResponse, and
   * building one by hand needs an outer instance, as in response.new RoutesResult(legs).
   */
  public class RoutesResult {
    @SerializedName("legs")
    private List<LegsResult> legs;

    public RoutesResult(List<LegsResult> legs) {
      this.legs = legs;
    }

    public List<LegsResult> getLegs() {
      return legs;
    }

    public void setLegs(List<LegsResult> legs) {
      this.legs = legs;
    }

    public class LegsResult {
      @SerializedName("duration")
      private Duration duration;

      public Duration getDuration() {
        return duration;
      }

      public void setDuration(Duration duration) {
        this.duration = duration;
      }

      public class Duration {
        /**
         * An int, taken as sent, with no unit conversion; a JSON value with a fraction can't be
         * read into it.
         */
        @SerializedName("value")
        private int value;

        public int getValue() {
          return value;
        }

        public void setValue(int value) {
          this.value = value;
        }
      }
    }
  }
}
