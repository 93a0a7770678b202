/*
 * AppsList fills start and count for each section as it rebuilds the adapter list.
 */
package com.midelor.allapps;

/** The adapter positions a letter section takes. */
public class Section {
    public int start;
    public int count;
}
