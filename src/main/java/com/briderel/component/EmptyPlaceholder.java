/*
 * Declares an empty package-private class with no members.
 */
package com.briderel.component;

class EmptyPlaceholder {
}
