/*
 * Empty class with no fields or methods, implementing no interfaces.
 */
package com.solvero.zgjt.model;

public class HomeTabModel {
}
