/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.qualalor.crosspromotion;

class PlaceholderHolder
{
}
