package com.solvero.zgjt.util;

/** Row holder handed to OnMultiTypeItemClickListeners. */
public class CommonViewHolder {
}
