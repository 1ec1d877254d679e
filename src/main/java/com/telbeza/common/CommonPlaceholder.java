/*
 * Declares an empty package-private class in the common package, without members.
 */
package com.telbeza.common;

class CommonPlaceholder {
}
