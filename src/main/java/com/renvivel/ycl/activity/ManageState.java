package com.renvivel.ycl.activity;

/**
 * Holds three flags. isIdle is true only when neither muted nor sharing is set, whatever pending
 * is.
 */
final class ManageState {

  private boolean muted, sharing, pending;

  public void setSharing(boolean sharing) {
    this.sharing = sharing;
  }

  public void setPending(boolean pending) {
    this.pending = pending;
  }

  public boolean isSharing() {
    return sharing;
  }

  public boolean isIdle() {
    return !muted && !sharing;
  }
}
