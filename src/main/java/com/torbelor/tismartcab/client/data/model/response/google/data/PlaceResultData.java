/*
 * An empty class, so Gson reading JSON into it keeps no keys.
 */
package com.torbelor.tismartcab.client.data.model.response.google.data;

public class PlaceResultData {
}
