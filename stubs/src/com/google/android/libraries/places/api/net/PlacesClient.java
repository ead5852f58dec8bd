// Stand-in for Google Places (com.google.android.libraries.places): the client handle Places.createClient gives.
package com.google.android.libraries.places.api.net;

public interface PlacesClient {
}
