package com.telbeza.sportapp;

/**
 * Empty holder class.
 */
class EmptyHolder
{
}
