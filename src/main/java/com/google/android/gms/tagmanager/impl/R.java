package com.google.android.gms.tagmanager.impl;

/**
 * Resource reference class.
 */
public final class R {
  private R() {}

  /**
   * String IDs.
   */
  public static final class string {
    private string() {}

    public static final int tagmanager_preview_dialog_button = 0x7f0b0130;
    public static final int tagmanager_preview_dialog_message = 0x7f0b0131;
    public static final int tagmanager_preview_dialog_title = 0x7f0b0132;
  }
}
