/*
 * Empty abstract class: declares no members and cannot be instantiated directly.
 */
package app.core;

public abstract class EmptyBaseD {}
