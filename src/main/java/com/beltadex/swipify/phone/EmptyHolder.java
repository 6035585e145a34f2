/*
 * Final class with no members, holding no state or behaviour.
 */
package com.beltadex.swipify.phone;

public final class EmptyHolder {
}
