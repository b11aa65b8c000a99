/*
 * Click event that keeps a name but reports type 6 for every instance, whatever the name.
 */
package com.airpush;

import android.support.annotation.NonNull;

/**
 * Stores item information for Ad clicks.
 */
public final class ClickEventItem implements ClickEvent {
  private String name;
  public ClickEventItem(@NonNull final String name) {
    this.name = name;
  }

  @Override
  public final int getType() {
    return 6;
  }
}
