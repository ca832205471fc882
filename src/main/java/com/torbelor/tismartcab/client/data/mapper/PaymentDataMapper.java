/*
 * Declares an empty mapper class with no fields or methods.
 */
package com.torbelor.tismartcab.client.data.mapper;

public class PaymentDataMapper {

}
