/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.calrolix.provider.model.commissionrespose;

public class ItemsItem {
}
