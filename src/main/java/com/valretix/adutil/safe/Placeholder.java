/*
 * Declares an empty package-private class with no members.
 */
package com.valretix.adutil.safe;

class Placeholder {
}
