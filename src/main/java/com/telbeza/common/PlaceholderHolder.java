/*
 * Declares an empty class visible only within this package, with no fields or methods.
 */
package com.telbeza.common;

class PlaceholderHolder {
}
