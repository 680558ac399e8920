/*
 * Declares an empty serializable type with no fields or methods.
 */
package com.solvero.zgjt.model;

import java.io.Serializable;

public class ShareInfoModel implements Serializable {
}
