/*
 * Parent view that exposes the manager holding its children's reveal states.
 */
package com.airpush;

public interface RevealViewContainer {

	RevealViewManager getViewRevealManager();

}
