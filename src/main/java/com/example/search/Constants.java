/*
 * Declares an empty final class with no fields or methods.
 */
package com.example.search;

public final class Constants
{
}
