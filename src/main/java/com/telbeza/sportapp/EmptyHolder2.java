/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.telbeza.sportapp;

class EmptyHolder2 {}
