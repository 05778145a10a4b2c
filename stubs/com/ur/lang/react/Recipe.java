// Stands in for the host program: a source of values of one kind; the module calls nothing on it.
package com.ur.lang.react;

public class Recipe<T> {
}
