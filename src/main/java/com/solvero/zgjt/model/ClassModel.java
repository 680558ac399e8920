/*
 * Empty serializable class with no fields or methods.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;

public class ClassModel implements Serializable {
}
