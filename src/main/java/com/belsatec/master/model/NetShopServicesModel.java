/*
 * Empty type with no fields or methods, so instances carry no data.
 */
package com.belsatec.master.model;

public class NetShopServicesModel {
}
