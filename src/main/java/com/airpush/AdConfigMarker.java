/*
 * Empty marker interface that declares no methods for implementers to provide.
 */
package com.airpush;

public interface AdConfigMarker {

}
