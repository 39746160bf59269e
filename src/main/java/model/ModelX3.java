/*
 * Empty abstract class with no fields or methods; it only declares a type.
 */
package model;

public abstract class ModelX3 {}
