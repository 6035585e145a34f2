// Stand-in for Google Play services (not available here): the result handed to a failed connection.
package com.google.android.gms.common;

public class ConnectionResult {
}
