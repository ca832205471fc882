/*
 * Names the three kinds of option a ride can be configured with.
 */
package com.torbelor.tismartcab.client.presentation.service.view.model;

public enum TypeEnum {
    SERVICETYPE, CARTYPE, PAYMENTTYPE
}
