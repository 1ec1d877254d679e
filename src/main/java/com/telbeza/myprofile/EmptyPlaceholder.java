/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.telbeza.myprofile;

class EmptyPlaceholder {
}
