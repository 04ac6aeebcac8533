/*
 * Abstract class with no members; it cannot be instantiated directly.
 */
package com.selvevex.frusta;

public abstract class EmptyBaseC {
}
